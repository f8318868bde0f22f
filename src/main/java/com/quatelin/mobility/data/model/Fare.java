package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * A fare riders can book with.
 * <br>
 * <b>id</b> identifier of the fare<br/>
 * <b>fare_type</b> the fare type, e.g. "full_fare"<br/>
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { Fare.class })
public class Fare extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("fare_type")
    private String fareType;

    /**
     * No argument constructor for Realm, Gson and Parceler
     */
    public Fare() {
    }

    public Fare(String fareType) {
        this.fareType = fareType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }
}
