/*
 * A hub stop parsed by Gson from the stop_id, stop_name, stop_lat and stop_lon keys. Every value
 * is kept as the text received, the coordinates included. Callers must parse latitude and
 * longitude themselves, and any field may be null.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A hub stop riders are taken to or from.
 */
public class Hub {

    @SerializedName("stop_id")
    private String mStopId;

    @SerializedName("stop_name")
    private String mStopName;

    /**
     * The latitude stays a string; a missing key leaves it null rather than zero.
     */
    @SerializedName("stop_lat")
    private String mStopLat;

    @SerializedName("stop_lon")
    private String mStopLong;

    public String getStopId() {
        return mStopId;
    }

    public void setStopId(String stopId) {
        mStopId = stopId;
    }

    public String getStopName() {
        return mStopName;
    }

    public void setStopName(String stopName) {
        mStopName = stopName;
    }

    public String getStopLat() {
        return mStopLat;
    }

    public void setStopLat(String stopLat) {
        mStopLat = stopLat;
    }

    public String getStopLong() {
        return mStopLong;
    }

    public void setStopLong(String stopLong) {
        mStopLong = stopLong;
    }
}
