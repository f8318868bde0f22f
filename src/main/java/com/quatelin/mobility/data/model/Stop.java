/*
 * Holds one GTFS stop parsed by Gson, with each JSON key mapped to a field by its @SerializedName,
 * and carries it between Android components through Parceler's @Parcel. The GTFS fields are
 * package-private and reached through plain getter/setter pairs. isHub, isTransitFeeder and
 * serviceId are public and filled on the device, and setHub is the only setter among them.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A transit stop in GTFS form, as the stops and hubs services send it.
 * <p>
 * isHub, isTransitFeeder and serviceId are not GTFS fields: they are set on the device to mark a
 * stop as a hub, or as the transit feeder of a service.
 */
@Parcel
public class Stop {

    @SerializedName("stop_id")
    String mStopId;

    @SerializedName("stop_code")
    String mStopCode;

    @SerializedName("stop_name")
    String mStopName;

    @SerializedName("stop_desc")
    String mStopDesc;

    /**
     * Latitude and longitude stay strings as received, so a caller that needs numbers must parse
     * them; a missing key leaves null.
     */
    @SerializedName("stop_lat")
    String mStopLat;

    @SerializedName("stop_lon")
    String mStopLong;

    /**
     * Zone and parent station are ints, so a missing key leaves 0, which reads the same as a real
     * 0.
     */
    @SerializedName("zone_id")
    int mZoneId;

    @SerializedName("stop_url")
    String mStopUrl;

    @SerializedName("location_type")
    String mLocationType;

    @SerializedName("parent_station")
    int mParentStation;

    @SerializedName("wheelchair_boarding")
    int mWheelchairBoarding;

    public boolean isHub;

    public boolean isTransitFeeder;

    public int serviceId;

    public String getStopId() {
        return mStopId;
    }

    public void setStopId(String stopId) {
        mStopId = stopId;
    }

    public String getStopCode() {
        return mStopCode;
    }

    public void setStopCode(String stopCode) {
        mStopCode = stopCode;
    }

    public String getStopName() {
        return mStopName;
    }

    public void setStopName(String stopName) {
        mStopName = stopName;
    }

    public String getStopDesc() {
        return mStopDesc;
    }

    public void setStopDesc(String stopDesc) {
        mStopDesc = stopDesc;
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

    public int getZoneId() {
        return mZoneId;
    }

    public void setZoneId(int zoneId) {
        mZoneId = zoneId;
    }

    public String getStopUrl() {
        return mStopUrl;
    }

    public void setStopUrl(String stopUrl) {
        mStopUrl = stopUrl;
    }

    public String getLocationType() {
        return mLocationType;
    }

    public void setLocationType(String locationType) {
        mLocationType = locationType;
    }

    public int getParentStation() {
        return mParentStation;
    }

    public void setParentStation(int parentStation) {
        mParentStation = parentStation;
    }

    public int getWheelchairBoarding() {
        return mWheelchairBoarding;
    }

    public void setWheelchairBoarding(int wheelchairBoarding) {
        mWheelchairBoarding = wheelchairBoarding;
    }

    public void setHub(boolean hub) {
        isHub = hub;
    }
}
