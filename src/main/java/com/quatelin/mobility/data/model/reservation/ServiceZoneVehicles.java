/*
 * Pairs a service zone id with the integer ids of its vehicles. Gson fills the fields from the
 * named JSON keys, and the Parcel wrapper accesses these package-private fields directly.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ServiceZoneVehicles {

    @SerializedName("service_zone_id")
    Integer mServiceZoneId;
    @SerializedName("vehicles")
    List<Integer> mVehicles;

    public List<Integer> getVehicles() {
        return mVehicles;
    }

    public void setVehicles(List<Integer> vehicles) {
        this.mVehicles = vehicles;
    }

    public Integer getServiceZoneId() {
        return mServiceZoneId;
    }

    public void setServiceZoneId(Integer serviceZoneId) {
        this.mServiceZoneId = serviceZoneId;
    }
}
