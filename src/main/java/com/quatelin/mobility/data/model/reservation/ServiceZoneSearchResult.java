/*
 * Holds one service zone search result: a numeric id, a registration number, reference code and
 * status strings, a list of locations and a list of per-zone vehicle groups. Gson maps the JSON
 * keys named in SerializedName onto the fields. The fields are package-private so that the Parcel
 * wrapper in this package can access them without going through the accessors.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ServiceZoneSearchResult {

    @SerializedName("service_zone_status")
    String mServiceZoneStatus;

    @SerializedName("trip_status")
    String mTripStatus;

    @SerializedName("id")
    Integer mId;

    @SerializedName("reference_code")
    String mReferenceCode;

    /**
     * Kept as a nullable Integer, so a missing JSON value stays null and is flagged as null when
     * parcelled.
     */
    @SerializedName("registration_number")
    Integer mRegistrationNumber;

    /**
     * Filled from the JSON key "locations"; it may be null, and the parcel encoding keeps null
     * apart from an empty list.
     */
    @SerializedName("locations")
    List<ServiceZoneLocation> mServiceZoneLocation;

    /**
     * Each element pairs a service zone id with its vehicle ids; the setter and getter pass the
     * list reference through unchanged.
     */
    @SerializedName("servicezone_vehicles")
    List<ServiceZoneVehicles> mServiceZoneVehicles;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public List<ServiceZoneLocation> getServiceZoneLocation() {
        return mServiceZoneLocation;
    }

    public void setServiceZoneLocation(List<ServiceZoneLocation> serviceZoneLocation) {
        this.mServiceZoneLocation = serviceZoneLocation;
    }

    public List<ServiceZoneVehicles> getServiceZoneVehicles() {
        return mServiceZoneVehicles;
    }

    public void setServiceZoneVehicles(List<ServiceZoneVehicles> serviceZoneVehicles) {
        this.mServiceZoneVehicles = serviceZoneVehicles;
    }

    public String getServiceZoneStatus() {
        return mServiceZoneStatus;
    }

    public void setServiceZoneStatus(String serviceZoneStatus) {
        this.mServiceZoneStatus = serviceZoneStatus;
    }

    public String getTripStatus() {
        return mTripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.mTripStatus = tripStatus;
    }

    public Integer getRegistrationNumber() {
        return mRegistrationNumber;
    }

    public void setRegistrationNumber(Integer registrationNumber) {
        this.mRegistrationNumber = registrationNumber;
    }

    public String getReferenceCode() {
        return mReferenceCode;
    }

    public void setReferenceCode(String referenceCode) {
        this.mReferenceCode = referenceCode;
    }
}
