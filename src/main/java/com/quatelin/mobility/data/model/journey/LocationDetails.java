/*
 * Pairs a display name with an optional coordinate object for a pickup or dropoff place. Gson maps
 * it from JSON, and Realm stores it as a linked object.
 */
package com.quatelin.mobility.data.model.journey;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A named place where a journey step picks up or drops off.
 */
public class LocationDetails extends RealmObject {

    @SerializedName("name")
    private String name;

    /**
     * Null when the JSON has no rmlocation key.
     */
    @SerializedName("rmlocation")
    private RmLocation rmLocation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RmLocation getRmLocation() {
        return rmLocation;
    }

    public void setRmLocation(RmLocation rmLocation) {
        this.rmLocation = rmLocation;
    }
}
