/*
 * Models a reservation returned by the server: ids, passenger count, booking flag, errors, trips,
 * itinerary view and fare details, each bound by Gson to the JSON key in its SerializedName
 * annotation. @Parcel pairs it with Reservation$$Parcelable, which sets the package-private fields
 * directly. Besides plain accessors it offers shortcuts to the first and last trip, plus one flag
 * that carries no JSON key.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Reservation {

    /**
     * Ids and counts are boxed, so a missing JSON value stays null; the parcel wrapper preserves
     * that null with a -1 marker.
     */
    @SerializedName("id")
    Integer mId;

    @SerializedName("itinerary_id")
    Integer mItineraryId;

    @SerializedName("user_id")
    Integer mUserId;

    @SerializedName("booked_by")
    Integer mBookedBy;

    @SerializedName("number_of_passengers")
    Integer mNumPassengers;

    @SerializedName("uuid")
    String mUuid;

    /**
     * Boxed Boolean with three states: true, false, or null when no value was supplied.
     */
    @SerializedName("booking_confirmed")
    Boolean mBookingConfirmed;

    @SerializedName("reservation_errors")
    List<ReservationErrors> mReservationErrors;

    /**
     * Has no SerializedName and starts false; unlike the other fields it is parcelled as a bare
     * int and can never be null.
     */
    boolean mTripStatusCompleteByRiderItem = false;

    @SerializedName("comments")
    String mComments;

    @SerializedName("created")
    String mCreated;

    /**
     * Order matters: getFirstModTrip and getLastModTrip pick by list position.
     */
    @SerializedName("mod_trips")
    List<ModTrip> mModTrips;

    @SerializedName("itinerary_view")
    Itinerary mItinerary;

    @SerializedName("fare_details")
    FareDetails mFareDetails;

    public String getReservationStatus() {
        return mReservationStatus;
    }

    public void setReservationStatus(String reservationStatus) {
        this.mReservationStatus = reservationStatus;
    }

    @SerializedName("reservation_status")
    String mReservationStatus;

    public FareDetails getFareDetails() {
        return mFareDetails;
    }

    public void setFareDetails(FareDetails fareDetails) {
        this.mFareDetails = fareDetails;
    }

    public Itinerary getItinerary() {
        return mItinerary;
    }

    public void setItinerary(Itinerary itinerary) {
        this.mItinerary = itinerary;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public Integer getItineraryId() {
        return mItineraryId;
    }

    public void setItineraryId(Integer itineraryId) {
        this.mItineraryId = itineraryId;
    }

    public Integer getUserId() {
        return mUserId;
    }

    public void setUserId(Integer userId) {
        this.mUserId = userId;
    }

    public Integer getBookedBy() {
        return mBookedBy;
    }

    public void setBookedBy(Integer bookedBy) {
        this.mBookedBy = bookedBy;
    }

    public Integer getNumPassengers() {
        return mNumPassengers;
    }

    public void setNumPassengers(Integer numPassengers) {
        this.mNumPassengers = numPassengers;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    public Boolean getBookingConfirmed() {
        return mBookingConfirmed;
    }

    public void setBookingConfirmed(Boolean bookingConfirmed) {
        this.mBookingConfirmed = bookingConfirmed;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        this.mComments = comments;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        this.mCreated = created;
    }

    public List<ModTrip> getModTrips() {
        return mModTrips;
    }

    /**
     * Null when the list is null or empty; otherwise the element at index 0.
     */
    public ModTrip getFirstModTrip() {
        return (mModTrips != null && !mModTrips.isEmpty()) ? mModTrips.get(0) : null;
    }

    /**
     * For three trips this reads index 3 - 1 = 2; a null or empty list gives null instead of an
     * index error.
     */
    public ModTrip getLastModTrip() {
        return (mModTrips != null && !mModTrips.isEmpty()) ? mModTrips.get(mModTrips.size() - 1) : null;
    }

    /**
     * Keeps the caller's list reference, so later edits to it are visible here.
     */
    public void setModTrips(List<ModTrip> modTrips) {
        this.mModTrips = modTrips;
    }

    public List<ReservationErrors> getReservationErrors() {
        return mReservationErrors;
    }

    public void setReservationErrors(List<ReservationErrors> errors) {
        this.mReservationErrors = errors;
    }

    public boolean isTripStatusCompleteByRiderItem() {
        return mTripStatusCompleteByRiderItem;
    }

    public void setTripStatusCompleteByRiderItem(boolean mTripStatusCompleteByRiderItem) {
        this.mTripStatusCompleteByRiderItem = mTripStatusCompleteByRiderItem;
    }
}
