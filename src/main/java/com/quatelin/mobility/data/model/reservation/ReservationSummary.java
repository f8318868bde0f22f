/*
 * Carries a reservation as Gson reads it from or writes it to JSON, with each field bound to the
 * key in its SerializedName annotation. The dates, times, locations and polyline stay raw strings
 * and are not parsed here. The per-leg details sit in a list of ReservationModeSummary under the
 * trips key. Every accessor reads or writes one field directly, with no checks.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationSummary {

    @SerializedName("reservation_id")
    private Integer mReservationId;

    @SerializedName("reservation_updated_date")
    private String mReservationUpdatedDate;

    @SerializedName("scheduling_status")
    private String mSchedulingStatus;

    @SerializedName("number_of_passengers")
    private Integer mNumberOfPassengers;

    @SerializedName("pickup_location")
    private String mPickupLocation;

    @SerializedName("dropoff_location")
    private String mDropoffLocation;

    @SerializedName("pickup_time")
    private String mPickupTime;

    @SerializedName("dropoff_time")
    private String mDropoffTime;

    /**
     * The polyline is kept as the string received and is not decoded into points here.
     */
    @SerializedName("polyline")
    private String mPolyline;

    /**
     * Bound to the trips key; Gson leaves it null when the key is absent, so callers must handle
     * null as well as an empty list.
     */
    @SerializedName("trips")
    private List<ReservationModeSummary> mReservationModeSummaries;

    public Integer getReservationId() {
        return mReservationId;
    }

    public void setReservationId(Integer reservationId) {
        mReservationId = reservationId;
    }

    public String getReservationUpdatedDate() {
        return mReservationUpdatedDate;
    }

    public void setReservationUpdatedDate(String reservationUpdatedDate) {
        mReservationUpdatedDate = reservationUpdatedDate;
    }

    public String getSchedulingStatus() {
        return mSchedulingStatus;
    }

    public void setSchedulingStatus(String schedulingStatus) {
        mSchedulingStatus = schedulingStatus;
    }

    public Integer getNumberOfPassengers() {
        return mNumberOfPassengers;
    }

    public void setNumberOfPassengers(Integer numberOfPassengers) {
        mNumberOfPassengers = numberOfPassengers;
    }

    public String getPickupLocation() {
        return mPickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        mPickupLocation = pickupLocation;
    }

    public String getDropoffLocation() {
        return mDropoffLocation;
    }

    public void setDropoffLocation(String dropoffLocation) {
        mDropoffLocation = dropoffLocation;
    }

    public String getPickupTime() {
        return mPickupTime;
    }

    public void setPickupTime(String pickupTime) {
        mPickupTime = pickupTime;
    }

    public String getDropoffTime() {
        return mDropoffTime;
    }

    public void setDropoffTime(String dropoffTime) {
        mDropoffTime = dropoffTime;
    }

    public String getPolyline() {
        return mPolyline;
    }

    public void setPolyline(String polyline) {
        mPolyline = polyline;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this summary; the method name differs from the field, but both refer to the trips
     * key.
     */
    public List<ReservationModeSummary> getTripSummaries() {
        return mReservationModeSummaries;
    }

    public void setTripSummaries(List<ReservationModeSummary> reservationModeSummaries) {
        mReservationModeSummaries = reservationModeSummaries;
    }
}
