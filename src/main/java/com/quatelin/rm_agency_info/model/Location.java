package com.quatelin.rm_agency_info.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of a point (an agency's centre).
 */
public class Location {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
