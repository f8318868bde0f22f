/*
 * Pairs an origin and a destination RmPlace so Realm can store them and Gson can read them from
 * the origin and destination keys. The class also implements Serializable, so a pair can go
 * through Java serialization as one object.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * A favourite journey: an origin linked to a destination.
 */
public class LinkedPlaces extends RealmObject implements Serializable {

    /**
     * A fixed version number keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("origin")
    private RmPlace origin;

    @SerializedName("destination")
    private RmPlace destination;

    /**
     * No argument constructor for Realm and Gson
     */
    public LinkedPlaces() {
    }

    public LinkedPlaces(RmPlace origin, RmPlace destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public RmPlace getOrigin() {
        return origin;
    }

    public void setOrigin(RmPlace origin) {
        this.origin = origin;
    }

    public RmPlace getDestination() {
        return destination;
    }

    public void setDestination(RmPlace destination) {
        this.destination = destination;
    }
}
