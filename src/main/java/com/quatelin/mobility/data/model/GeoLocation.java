/*
 * A latitude and longitude pair in degrees, which Gson reads from the latitude and longitude keys
 * and Realm stores. Both are boxed Doubles, so either is null when the JSON omits it or when the
 * no-argument constructor is used.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A point given by latitude and longitude in degrees.
 */
public class GeoLocation extends RealmObject {

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * No argument constructor for Realm and Gson
     */
    public GeoLocation() {
    }

    public GeoLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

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
