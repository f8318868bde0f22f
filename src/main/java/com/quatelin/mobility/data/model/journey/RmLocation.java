/*
 * Holds a latitude and longitude pair for a journey place. Gson fills it from JSON keys of the
 * same names, and Realm stores it.
 */
package com.quatelin.mobility.data.model.journey;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A position in degrees.
 */
public class RmLocation extends RealmObject {

    /**
     * Both coordinates are boxed, so a missing one stays null rather than becoming 0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
