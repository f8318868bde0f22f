/*
 * Holds one trip of a reservation as Gson reads it from JSON, with each field tied to a JSON key
 * through @SerializedName, and exposes it to display code through ItineraryTrip. Plain getters and
 * setters store values as given. The derived ItineraryTrip methods read the first two entries of
 * mLocations as origin and destination and turn their time strings into DateTime values. @Parcel
 * lets Trip$$Parcelable copy the fields into a Parcel.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.ItineraryTrip;
import com.quatelin.mobility.data.model.geojson.GeoJsonPathLocation;
import com.quatelin.utils.RmLengthConverter;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

/**
 * Fields stay package-private because Trip$$Parcelable in this package reads and writes them
 * directly, and its read calls the implicit no-argument constructor, so both must remain
 * reachable.
 */
@Parcel
public class Trip implements ItineraryTrip {

  @SerializedName("path")
  GeoJsonPathLocation mPath;


  @Override
  public GeoJsonPathLocation getPath() {
    return mPath;
  }

  public void setPath(GeoJsonPathLocation path) {
    mPath = path;
  }

  @SerializedName("trip_id")
  String mId;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  @SerializedName("comments")
  String mComments;

  public String getComments() {
    return mComments;
  }

  public void setComments(String comments) {
    mComments = comments;
  }

  @SerializedName("headsign")
  String mHeadsign;

  public String getHeadsign() {
    return mHeadsign;
  }

  public void setHeadsign(String headsign) {
    mHeadsign = headsign;
  }

  @SerializedName("linename")
  String mLineName;

  @Override
  public String getLineName() { return mLineName;
  }

  public void setLineName(String lineName) {
    mLineName = lineName;
  }

  /**
   * Ordered stops of the trip; the derived getters below read index 0 as origin and index 1 as
   * destination.
   */
  @SerializedName("locations")
  List<TripLocation> mLocations;

  public List<TripLocation> getLocations() {
    return mLocations;
  }

  public void setLocations(List<TripLocation> locations) {
    mLocations = locations;
  }

  @SerializedName("maneuveur")
  String mManeuveur;

  public String getManeuveur() {
    return mManeuveur;
  }

  public void setManeuveur(String maneuveur) {
    mManeuveur = maneuveur;
  }

  @SerializedName("trip_mode")
  String mMode;

  public String getMode() {
    return mMode;
  }

  public void setMode(String mode) {
    mMode = mode;
  }

  @SerializedName("agency_name")
  String mAgencyName;

  @Override
  public String getAgencyName() {
    return mAgencyName;
  }

  @SerializedName("num_stops")
  Integer mNumStops;

  @Override
  public Integer getNumStops() { return mNumStops; }

  @SerializedName("journey_id")
  Integer mJourneyId;

  public Integer getJourneyId() {
    return mJourneyId;
  }

  public void setJourneyId(Integer journeyId) {
    mJourneyId = journeyId;
  }

  @SerializedName("trip_status")
  String mStatus;

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  @SerializedName("instructions")
  String mInstructions;

  @Override
  public String getInstructions() {
    return mInstructions;
  }

  /**
   * Returns the same value as getHeadsign, under the name ItineraryTrip requires.
   */
  @Override
  public String getHeadSign() {
    return mHeadsign;
  }

  /**
   * The travel mode is the raw trip_mode string.
   */
  @Override
  public String getTravelMode() {
    return mMode;
  }

  public void setInstructions(String instructions) {
    mInstructions = instructions;
  }

  @SerializedName("trip_created")
  String mCreated;

  public String getCreated() {
    return mCreated;
  }

  public void setCreated(String created) {
    mCreated = created;
  }

  @SerializedName("trip_updated")
  String mUpdated;

  public String getUpdated() {
    return mUpdated;
  }

  public void setUpdated(String updated) {
    mUpdated = updated;
  }


  @SerializedName("route_short_name")
  String mRouteShortName;

  @Override
  public String getRouteShortName() {
    return mRouteShortName;
  }

  public void setRouteShortName(String routeShortName) {
    mRouteShortName = routeShortName;
  }

  @SerializedName("trip_sequence_id")
  Integer mTripSequenceId;

  public Integer getTripSequenceId() {
    return mTripSequenceId;
  }

  public void setTripSequenceId(Integer tripSequenceId) {
    mTripSequenceId = tripSequenceId;
  }

  /**
   * Index 1 is taken as the destination, so mLocations must hold at least two entries or get
   * throws IndexOutOfBoundsException. A null arrival time gives null without parsing; otherwise
   * the string must match the pattern with a literal T and a trailing literal Z.
   */
  @Override
  public DateTime getArriveDateTime() {
    return mLocations.get(1).getArrivalTime() != null ?
      RmDateTimeUtils.getDateTime(mLocations.get(1).getArrivalTime(),"yyyy-MM-dd'T'HH:mm:ss'Z'") : null;
  }

  /**
   * Index 0 is the origin; the null rule and parse pattern are the same as in getArriveDateTime.
   */
  @Override
  public DateTime getDepartDateTime() {
    return mLocations.get(0).getDepartTime() != null ?
      RmDateTimeUtils.getDateTime(mLocations.get(0).getDepartTime(),"yyyy-MM-dd'T'HH:mm:ss'Z'") : null;
  }

  /**
   * A null name gives an empty string; otherwise each "| " becomes ", ", so "A| B" shows as "A,
   * B".
   */
  @Override
  public String getOriginName() {
    return mLocations.get(0).getName() == null ? "" : mLocations.get(0).getName().replace("| ", ", ");
  }

  @Override
  public String getDestName() {
    return mLocations.get(1).getName() == null ? "" : mLocations.get(1).getName().replace("| ", ", ");
  }

  /**
   * Unboxes mDistanceInMeters, so a null distance throws NullPointerException; the meter count
   * goes to RmLengthConverter.fromMeters and that result's toString is returned.
   */
  @Override
  public String getLocaleDistance() {
    return RmLengthConverter.fromMeters(getDistanceInMeters().intValue()).toString();
  }

  @SerializedName("distance_in_meters")
  Integer mDistanceInMeters;

  @Override
  public Integer getDistanceInMeters() {
    return mDistanceInMeters;
  }

  public void setDistanceInMeters(Integer distanceInMeters) {
    mDistanceInMeters = distanceInMeters;
  }

  @SerializedName("duration_in_seconds")
  Integer mDurationInSeconds;

  @Override
  public Integer getDurationInSeconds() {
    return mDurationInSeconds;
  }

  public void setDurationInSeconds(Integer durationInSeconds) {
    mDurationInSeconds = durationInSeconds;
  }

  @SerializedName("vehicle")
  Vehicle mVehicle;

  public Vehicle getVehicle() { return mVehicle; }

  public void setVehicle(Vehicle vehicle) { mVehicle = vehicle; }

  @SerializedName("driver")
  Driver mDriver;

  public Driver getDriver() {
    return mDriver;
  }

  public void setDriver(Driver driver) {
    mDriver = driver;
  }


  @SerializedName("color")
  String mColor;

  @Override
  public String getColor() {
    return mColor;
  }

  public void setColor(String color) {
    mColor = color;
  }
}
