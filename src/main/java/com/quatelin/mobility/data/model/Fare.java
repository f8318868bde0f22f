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
 * <p>
 * The id is stored as the number the server sends, so a fare can be looked up by it; it is read
 * as text, e.g. to key selected fares in JSON.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { Fare.class })
public class Fare extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private Long id;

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
        return id == null ? null : String.valueOf(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }
}
