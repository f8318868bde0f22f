/*
 * Holds a vehicle id and GeoJSON position parsed by Gson; VehicleLocation$$Parcelable reads and
 * sets these package-private fields directly.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;

import org.parceler.Parcel;

/**
 * The latest known position of a vehicle.
 */
@Parcel
public class VehicleLocation {

    /**
     * Integer, so a missing id stays null rather than 0.
     */
    @SerializedName("vehicle_id")
    Integer mVehicleId;

    @SerializedName("location")
    GeoJsonLocation mLocation;

    public Integer getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        mVehicleId = vehicleId;
    }

    public GeoJsonLocation getLocation() {
        return mLocation;
    }

    public void setLocation(GeoJsonLocation location) {
        mLocation = location;
    }
}
