/*
 * Models one rider's booked trip, bound to JSON keys by Gson and made parcelable through
 * Parceler's @Parcel. The parcel wrapper in this package reads and writes the package-private
 * fields directly. Besides plain accessors, the class turns the raw lowercase trip status into an
 * uppercase display label. It defines value equality over a fixed subset of its fields, with a
 * hashCode built from the same subset.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Needs a no-argument constructor, here the implicit one, because the parcel reader creates the
 * item with new RiderItem() before filling its fields.
 */
@Parcel
public class RiderItem {

    /**
     * Payment type strings in capitalised form; any string comparison against them is
     * case-sensitive.
     */
    public static final String PAYMENT_TYPE_CARD = "Card";
    public static final String PAYMENT_TYPE_CASH = "Cash";

    /**
     * Uppercase display labels that getTripStatusString maps raw trip statuses onto.
     */
    public static final String RIDE_STATUS_ASSIGNED = "ASSIGNED";
    public static final String RIDE_STATUS_COMPLETE = "COMPLETE";
    public static final String RIDE_STATUS_ARRIVED = "ARRIVED";
    public static final String RIDE_STATUS_CANCELLED = "CANCELLED";
    public static final String RIDE_STATUS_MISSED = "MISSED";
    public static final String RIDE_STATUS_ON_THE_WAY = "ON THE WAY";
    public static final String RIDE_STATUS_IN_PROGRESS = "IN PROGRESS";
    public static final String RIDE_STATUS_PROCESSING = "PROCESSING";

    /**
     * Payment status strings, lowercase with underscores, kept apart from the trip status values
     * below.
     */
    public static final String PAYMENT_APPROVED = "approved";
    public static final String PAYMENT_DECLINED = "declined";
    public static final String PAYMENT_LOST = "lost";
    public static final String PAYMENT_NO_MESSAGE_RECEIVED = "no_pay_message_received";
    public static final String PAYMENT_NOT_INITIATED = "not_initiated";
    public static final String PAYMENT_PROCESSING = "processing";

    /**
     * Raw lowercase trip status values matched in getTripStatusString; candidate, denial,
     * scheduled and reserved have no case of their own there and fall through to the ASSIGNED
     * label.
     */
    public static final String TRIP_ARRIVED = "arrived";
    public static final String TRIP_ASSIGNED = "assigned";
    public static final String TRIP_CANDIDATE = "candidate";
    public static final String TRIP_DENIAL = "denial";
    public static final String TRIP_SCHEDULED = "scheduled";
    public static final String TRIP_RESERVED = "reserved";

    /**
     * These two values contain a space rather than an underscore, so a status must match the text
     * exactly, space included.
     */
    public static final String TRIP_IN_PROGRESS = "in progress";
    public static final String TRIP_ON_THE_WAY = "on the way";

    public static final String TRIP_COMPLETED = "completed";
    public static final String TRIP_CANCELLED = "cancelled";
    public static final String TRIP_NO_SHOW = "no show";

    /**
     * The fields are package-private so the parcel wrapper in this package can read and write them
     * without accessors.
     */
    @SerializedName("reservation_id")
    Integer mReservationId;

    @SerializedName("itinerary_id")
    Integer mItineraryId;

    @SerializedName("journey_id")
    Integer mJourneyId;

    /**
     * Held as a String here, unlike the Integer trip id in ReservationModeSummary, so the two
     * cannot be compared directly.
     */
    @SerializedName("trip_id")
    String mTripId;

    @SerializedName("trip_status")
    String mTripStatus;

    @SerializedName("payment_status")
    String mPaymentStatus;

    @SerializedName("payment_type")
    String mPaymentType;

    /**
     * A nullable Integer; the parcel wrapper records null with a -1 marker rather than as zero.
     */
    @SerializedName("number_of_passengers")
    Integer mNumPassengers;

    @SerializedName("comments")
    String mComments;

    @SerializedName("uuid")
    String mUuid;

    @SerializedName("pickup_arrival_time")
    String mPickupArrivalTime;

    @SerializedName("pickup_location")
    GeoJsonLocation mPickupLocation;

    @SerializedName("pickup_location_name")
    String mPickupLocationName;

    @SerializedName("dropoff_arrival_time")
    String mDropoffArrivalTime;

    @SerializedName("dropoff_location")
    GeoJsonLocation mDropoffLocation;

    @SerializedName("dropoff_location_name")
    String mDropoffLocationName;

    @SerializedName("card_number_masked")
    String mCardNumberMasked;

    @SerializedName("card_type")
    String mCardType;

    /**
     * Vehicle and Driver, like both GeoJsonLocation fields, are carried through parceling but take
     * no part in equals or hashCode.
     */
    @SerializedName("vehicle")
    Vehicle mVehicle;

    @SerializedName("driver")
    Driver mDriver;

    public Integer getReservationId() {
        return mReservationId;
    }

    public void setReservationId(Integer reservationId) {
        mReservationId = reservationId;
    }

    public Integer getItineraryId() {
        return mItineraryId;
    }

    public void setItineraryId(Integer itineraryId) {
        mItineraryId = itineraryId;
    }

    public Integer getJourneyId() {
        return mJourneyId;
    }

    public void setJourneyId(Integer journeyId) {
        mJourneyId = journeyId;
    }

    public String getTripId() {
        return mTripId;
    }

    public void setTripId(String tripId) {
        mTripId = tripId;
    }

    public String getTripStatus() {
        return mTripStatus;
    }

    public void setTripStatus(String tripStatus) {
        mTripStatus = tripStatus;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    public Integer getNumPassengers() {
        return mNumPassengers;
    }

    public void setNumPassengers(Integer numPassengers) {
        mNumPassengers = numPassengers;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        mComments = comments;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getPickupArrivalTime() {
        return mPickupArrivalTime;
    }

    public void setPickupArrivalTime(String pickupArrivalTime) {
        mPickupArrivalTime = pickupArrivalTime;
    }

    /**
     * Returns the stored location object itself, so changes made to it through the returned
     * reference affect this item.
     */
    public GeoJsonLocation getPickupLocation() {
        return mPickupLocation;
    }

    public void setPickupLocation(GeoJsonLocation pickupLocation) {
        mPickupLocation = pickupLocation;
    }

    public String getPickupLocationName() {
        return mPickupLocationName;
    }

    public void setPickupLocationName(String pickupLocationName) {
        mPickupLocationName = pickupLocationName;
    }

    public String getDropoffArrivalTime() {
        return mDropoffArrivalTime;
    }

    public void setDropoffArrivalTime(String dropoffArrivalTime) {
        mDropoffArrivalTime = dropoffArrivalTime;
    }

    public GeoJsonLocation getDropoffLocation() {
        return mDropoffLocation;
    }

    public void setDropoffLocation(GeoJsonLocation dropoffLocation) {
        mDropoffLocation = dropoffLocation;
    }

    public String getDropoffLocationName() {
        return mDropoffLocationName;
    }

    public void setDropoffLocationName(String dropoffLocationName) {
        mDropoffLocationName = dropoffLocationName;
    }

    public String getCardNumberMasked() {
        return mCardNumberMasked;
    }

    public void setCardNumberMasked(String cardNumberMasked) {
        mCardNumberMasked = cardNumberMasked;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String cardType) {
        mCardType = cardType;
    }

    public Vehicle getVehicle() {
        return mVehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        mVehicle = vehicle;
    }

    public Driver getDriver() {
        return mDriver;
    }

    public void setDriver(Driver driver) {
        mDriver = driver;
    }

    /**
     * Maps the raw status with an exact string switch: on the way gives ON THE WAY, no show gives
     * MISSED, and completed, success or COMPLETE all give COMPLETE.
     */
    public String getTripStatusString() {
        // A missing status falls back to the default label
        if (mTripStatus == null) {
            return RIDE_STATUS_ASSIGNED;
        }
        String status;
        // The switch is case-sensitive, so a status of Completed matches no case and falls to the
        // default.
        switch (mTripStatus) {

            case TRIP_ASSIGNED:
                status = RIDE_STATUS_ASSIGNED;
                break;

            case TRIP_ON_THE_WAY:
                status = RIDE_STATUS_ON_THE_WAY;
                break;

            case TRIP_ARRIVED:
                status = RIDE_STATUS_ARRIVED;
                break;

            case TRIP_IN_PROGRESS:
                status = RIDE_STATUS_IN_PROGRESS;
                break;

            case TRIP_COMPLETED:
            // Two extra spellings, one of them already uppercase, are accepted as completion
            // alongside completed.
            case "success":
            case "COMPLETE":
                status = RIDE_STATUS_COMPLETE;
                break;

            case TRIP_NO_SHOW:
                status = RIDE_STATUS_MISSED;
                break;

            case TRIP_CANCELLED:
                status = RIDE_STATUS_CANCELLED;
                break;

            // Anything unmatched, such as scheduled, candidate or an unknown value, shows as
            // ASSIGNED, the same label a null status gets.
            default:
                status = RIDE_STATUS_ASSIGNED;

        }
        return status;
    }

    /**
     * Two items are equal when all fifteen compared fields match, with Objects.equals treating two
     * nulls as equal; payment type, both locations, vehicle and driver are ignored, so items that
     * differ only in those compare equal.
     */
    @Override
    public boolean equals(Object obj) {

        // The same reference returns true at once; null or any object that is not a RiderItem is
        // unequal, because instanceof is false for null.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RiderItem)) {
            return false;
        } else {
            RiderItem riderItem = (RiderItem) obj;
            return Objects.equals(mReservationId, riderItem.mReservationId)
                    && Objects.equals(mItineraryId, riderItem.mItineraryId)
                    && Objects.equals(mJourneyId, riderItem.mJourneyId)
                    && Objects.equals(mTripId, riderItem.mTripId)
                    && Objects.equals(mTripStatus, riderItem.mTripStatus)
                    && Objects.equals(mPaymentStatus, riderItem.mPaymentStatus)
                    && Objects.equals(mNumPassengers, riderItem.mNumPassengers)
                    && Objects.equals(mComments, riderItem.mComments)
                    && Objects.equals(mUuid, riderItem.mUuid)
                    && Objects.equals(mPickupArrivalTime, riderItem.mPickupArrivalTime)
                    && Objects.equals(mPickupLocationName, riderItem.mPickupLocationName)
                    && Objects.equals(mCardNumberMasked, riderItem.mCardNumberMasked)
                    && Objects.equals(mCardType, riderItem.mCardType)
                    && Objects.equals(mDropoffArrivalTime, riderItem.mDropoffArrivalTime)
                    && Objects.equals(mDropoffLocationName, riderItem.mDropoffLocationName);
        }
    }

    /**
     * Hashes exactly the fifteen fields that equals compares, so equal items always share a hash
     * code; changing either field list requires changing the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                mReservationId,
                mItineraryId,
                mJourneyId,
                mTripId,
                mTripStatus,
                mPaymentStatus,
                mNumPassengers,
                mComments,
                mUuid,
                mPickupArrivalTime,
                mPickupLocationName,
                mCardNumberMasked,
                mCardType,
                mDropoffArrivalTime,
                mDropoffLocationName
        );
    }

}
