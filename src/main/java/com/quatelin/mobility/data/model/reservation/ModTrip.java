/*
 * Holds one trip within a reservation as read from JSON through Gson, with each field bound to the
 * key in its SerializedName annotation, and made parcelable by the @Parcel annotation, whose
 * companion ModTrip$$Parcelable reads and writes the package-private fields directly. Accessors
 * simply get or set the matching field.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ModTrip {

    /**
     * Boxed Integer, as for the other ids, so a missing or null JSON value stays null; the parcel
     * wrapper writes such values as a -1 marker.
     */
    @SerializedName("vehicle_id")
    Integer mVehicleId;

    @SerializedName("trip_id")
    Integer mTripId;

    @SerializedName("reference_code")
    String mReferenceCode;

    public ServiceZoneSearchResult getServiceZoneSearchResult() {
        return mServiceZoneSearchResult;
    }

    public void setServiceZoneSearchResult(ServiceZoneSearchResult serviceZoneSearchResult) {
        this.mServiceZoneSearchResult = serviceZoneSearchResult;
    }

    /**
     * Nested object parcelled inline by its own wrapper, sharing the same identity map.
     */
    @SerializedName("service_zone_search_results")
    ServiceZoneSearchResult mServiceZoneSearchResult;

    @SerializedName("uuid")
    String mUuid;

    /**
     * Elements are boxed too and may individually be null; the parcel format keeps a marker per
     * element.
     */
    @SerializedName("service_zones")
    List<Integer> mServiceZones;

    @SerializedName("trip_status")
    String mTripStatus;

    public Integer getServiceZoneStatus() {
        return mServiceZoneStatus;
    }

    public void setServiceZoneStatus(Integer status) {
        this.mServiceZoneStatus = status;
    }

    @SerializedName("service_zone_status")
    Integer mServiceZoneStatus;

    public String getTripStatus() {
        return mTripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.mTripStatus = tripStatus;
    }

    public String getRegistrationNumber() {
        return mRegistrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.mRegistrationNumber = registrationNumber;
    }

    @SerializedName("registration_number")
    String mRegistrationNumber;

    @SerializedName("reservation_id")
    Integer mReservationId;

    public Integer getReservationId() {
        return mReservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.mReservationId = reservationId;
    }

    public Integer getTripId() {
        return mTripId;
    }

    public void setTripId(Integer tripId) {
        this.mTripId = tripId;
    }

    public Integer getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.mVehicleId = vehicleId;
    }

    public List<Integer> getServiceZones() {
        return mServiceZones;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show through this trip.
     */
    public void setServiceZones(List<Integer> serviceZones) {
        this.mServiceZones = serviceZones;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    public String getReferenceCode() {
        return mReferenceCode;
    }

    public void setReferenceCode(String referenceCode) {
        this.mReferenceCode = referenceCode;
    }

}
