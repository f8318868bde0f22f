/*
 * Holds one leg of a planned journey. Gson fills it from JSON through the SerializedName keys, and
 * Realm stores it with its nested pickup and dropoff places and its list of walk instructions.
 * Every field is a nullable object set only through plain setters, so a key missing from the JSON
 * leaves null. The two DateTime getters send the raw time strings through one shared parser, which
 * returns null instead of parsing when a time is absent.
 */
package com.quatelin.mobility.data.model.journey;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * One step of a planned journey: how it is travelled, where it picks up and drops off, and when.
 * Times are agency local times as yyyyMMdd'T'HHmmss.
 */
public class JourneyStep extends RealmObject {

    /**
     * Joda is given this pattern on each parse; the quoted T is a literal letter between the eight
     * date digits and the six time-of-day digits.
     */
    private static final String TIME_FORMAT = "yyyyMMdd'T'HHmmss";

    @SerializedName("id")
    private String id;

    @SerializedName("headsign")
    private String headSign;

    /**
     * The server's text is kept as is; no value is checked here.
     */
    @SerializedName("travelmode")
    private String travelMode;

    @SerializedName("instructions")
    private String instructions;

    @SerializedName("routeshortname")
    private String routeShortName;

    @SerializedName("linename")
    private String lineName;

    @SerializedName("polyline")
    private String polyline;

    /**
     * Walk instructions of this step in the order received; null when the JSON has no walkdetails
     * key.
     */
    @SerializedName("walkdetails")
    private RealmList<WalkDetails> walkDetails;

    @SerializedName("color")
    private String mColor;

    @SerializedName("departtime")
    private String departTime;

    @SerializedName("arrivaltime")
    private String arrivalTime;

    /**
     * These are boxed integers, so they stay null when the server omits them and callers must
     * check before unboxing.
     */
    @SerializedName("distanceinmeters")
    private Integer distanceInMeters;

    @SerializedName("durationinseconds")
    private Integer durationInSeconds;

    @SerializedName("numstops")
    private Integer numStops;

    /**
     * Either place may be null, and the coordinates sit one level further down, in each place's
     * RmLocation.
     */
    @SerializedName("pickup")
    private LocationDetails pickUp;

    @SerializedName("dropoff")
    private LocationDetails dropOff;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadSign() {
        return headSign;
    }

    public void setHeadSign(String headSign) {
        this.headSign = headSign;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public void setRouteShortName(String routeShortName) {
        this.routeShortName = routeShortName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public RealmList<WalkDetails> getWalkDetails() {
        return walkDetails;
    }

    public void setWalkDetails(RealmList<WalkDetails> walkDetails) {
        this.walkDetails = walkDetails;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Integer getDistanceInMeters() {
        return distanceInMeters;
    }

    public void setDistanceInMeters(Integer distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    public Integer getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(Integer durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public Integer getNumStops() {
        return numStops;
    }

    public void setNumStops(Integer numStops) {
        this.numStops = numStops;
    }

    public LocationDetails getPickUp() {
        return pickUp;
    }

    public void setPickUp(LocationDetails pickUp) {
        this.pickUp = pickUp;
    }

    public LocationDetails getDropOff() {
        return dropOff;
    }

    public void setDropOff(LocationDetails dropOff) {
        this.dropOff = dropOff;
    }

    /**
     * The departure time, or null when the step has none.
     */
    public DateTime getDepartDateTime() {
        return toDateTime(departTime);
    }

    /**
     * The arrival time, or null when the step has none.
     */
    public DateTime getArriveDateTime() {
        return toDateTime(arrivalTime);
    }

    /**
     * Both time getters use this. A null or empty string means no time. Any other text must match
     * TIME_FORMAT exactly, or Joda throws IllegalArgumentException, which reaches the caller.
     */
    private static DateTime toDateTime(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        // The formatter sets no zone, so Joda reads the fields in the device's default zone, and
        // the DateTime keeps the written date and time of day.
        return DateTimeFormat.forPattern(TIME_FORMAT).parseDateTime(time);
    }
}
