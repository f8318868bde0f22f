/*
 * Holds the fields of a new-reservation request, each mapped by Gson to the JSON key in its
 * SerializedName annotation: rider and booker ids, service, pickup time, passenger count, origin
 * and destination locations with text addresses, fare counts, the registered-rider fare map and
 * attribute relations. Callers fill it through the setters, and toString renders most fields in
 * readable form.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.attribute.AttributeRelationsCreate;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;

import java.util.Map;

public class ReservationCreate {

    /**
     * Public constant for callers; nothing in this class refers to it.
     */
    public static final String REG_RIDER_FARE_KEY = "rider_fare_type";

    /**
     * All fields are boxed or object types, so any left unset stays null; with Gson's default
     * settings such null fields are left out of the serialised JSON.
     */
    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("booked_by")
    private Integer mBookedBy;

    @SerializedName("service_id")
    private Integer mServiceId;

    /**
     * Kept as a plain String and serialised exactly as given; no time parsing or validation
     * happens here.
     */
    @SerializedName("pickup_arrival_time")
    private String mPickupTime;

    @SerializedName("number_of_passengers")
    private Integer mNumberOfPassengers;

    @SerializedName("origin")
    private GeoJsonLocation mOrigin;

    @SerializedName("origin_address")
    private String mOriginAddress;

    @SerializedName("destination")
    private GeoJsonLocation mDestination;

    @SerializedName("destination_address")
    private String mDestinationAddress;

    /**
     * Sent under the key "fares"; the map's keys and integer values pass through unchanged.
     */
    @SerializedName("fares")
    private Map<String, Integer> mSeatsMap;

    /**
     * String-to-String map sent under the key "registered_rider".
     */
    @SerializedName("registered_rider")
    private Map<String, String> mRegRiderFareType;

    @SerializedName("attribute_relations")
    private AttributeRelationsCreate mAttributeRelations;

    public Integer getServiceId() {
        return mServiceId;
    }

    public void setServiceId(Integer serviceId) {
        mServiceId = serviceId;
    }

    public Integer getUserId() {
        return mUserId;
    }

    public void setUserId(Integer userId) {
        mUserId = userId;
    }

    public Integer getBookedBy() {
        return mBookedBy;
    }

    public void setBookedBy(Integer bookedBy) {
        mBookedBy = bookedBy;
    }

    public String getPickupTime() {
        return mPickupTime;
    }

    public void setPickupTime(String pickupTime) {
        mPickupTime = pickupTime;
    }

    public GeoJsonLocation getOrigin() {
        return mOrigin;
    }

    public void setOrigin(GeoJsonLocation origin) {
        mOrigin = origin;
    }

    public String getOriginAddress() {
        return mOriginAddress;
    }

    public void setOriginAddress(String originAddress) {
        mOriginAddress = originAddress;
    }

    public GeoJsonLocation getDestination() {
        return mDestination;
    }

    public void setDestination(GeoJsonLocation destination) {
        mDestination = destination;
    }

    public String getDestinationAddress() {
        return mDestinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        mDestinationAddress = destinationAddress;
    }

    public Map<String, Integer> getSeatsMap() {
        return mSeatsMap;
    }

    /**
     * Stores the caller's map itself, so changes made to it before serialisation are included.
     */
    public void setSeatsMap(Map<String, Integer> seatsMap) {
        mSeatsMap = seatsMap;
    }

    public Map<String, String> getRegRiderFareType() {
        return mRegRiderFareType;
    }

    public void setRegRiderFareType(Map<String, String> regRiderFareType) {
        mRegRiderFareType = regRiderFareType;
    }

    public Integer getNumberOfPassengers() {
        return mNumberOfPassengers;
    }

    public void setNumberOfPassengers(Integer numberOfPassengers) {
        mNumberOfPassengers = numberOfPassengers;
    }

    public AttributeRelationsCreate getAttributeRelations() {
        return mAttributeRelations;
    }

    public void setAttributeRelations(AttributeRelationsCreate attributeRelations) {
        mAttributeRelations = attributeRelations;
    }

    @Override
    public String toString() {
        // Lists every field except mServiceId; a new field appears in this output only if it is
        // added here by hand.
        return "ReservationCreate{" +
                "mUserId=" + mUserId +
                ", mBookedBy=" + mBookedBy +
                ", mPickupTime='" + mPickupTime + '\'' +
                ", mNumberOfPassengers=" + mNumberOfPassengers +
                ", mOrigin=" + mOrigin +
                ", mOriginAddress='" + mOriginAddress + '\'' +
                ", mDestination=" + mDestination +
                ", mDestinationAddress='" + mDestinationAddress + '\'' +
                ", mSeatsMap=" + mSeatsMap +
                ", mRegRiderFareType=" + mRegRiderFareType +
                ", mAttributeRelations=" + mAttributeRelations +
                '}';
    }
}
