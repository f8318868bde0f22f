/*
 * Holds one stop of a trip as Gson reads it from JSON, each field tied to a JSON key by
 * @SerializedName. Times are kept as strings; Trip parses the depart time of the first entry and
 * the arrival time of the second. Fields are package-private so TripLocation$$Parcelable can set
 * them directly.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;

import org.parceler.Parcel;

@Parcel
public class TripLocation {

  /**
   * Trip replaces each "| " in this name with ", " before display, and shows an empty string when
   * it is null.
   */
  @SerializedName("name")
  String mName;

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }


  @SerializedName("trip_id")
  String mTripId;

  public String getTripId() {
    return mTripId;
  }

  public void setTripId(String tripId) {
    mTripId = tripId;
  }

  @SerializedName("location")
  GeoJsonLocation mGeoJsonLocation;

  public GeoJsonLocation getGeoJsonLocation() {
    return mGeoJsonLocation;
  }

  public void setGeoJsonLocation(GeoJsonLocation geoJsonLocation) {
    mGeoJsonLocation = geoJsonLocation;
  }


  /**
   * Trip parses this with the pattern yyyy-MM-dd'T'HH:mm:ss'Z' for the origin entry; a null value
   * makes the departure time null.
   */
  @SerializedName("depart_time")
  String mDepartTime;

  public String getDepartTime() {
    return mDepartTime;
  }

  public void setDepartTime(String requestedTime) {
    mDepartTime = requestedTime;
  }


  @SerializedName("location_id")
  String mLocationId;

  public String getLocationId() {
    return mLocationId;
  }

  public void setLocationId(String locationId) {
    mLocationId = locationId;
  }


  @SerializedName("sequence_id")
  Integer mSequenceId;

  public Integer getSequenceId() {
    return mSequenceId;
  }

  public void setSequenceId(Integer sequenceId) {
    mSequenceId = sequenceId;
  }


  /**
   * Trip reads this from the destination entry with the same pattern as mDepartTime.
   */
  @SerializedName("arrival_time")
  String mArrivalTime;

  public String getArrivalTime() {
    return mArrivalTime;
  }

  public void setArrivalTime(String arrivalTime) {
    mArrivalTime = arrivalTime;
  }

  @SerializedName("location_type")
  String mLocationType;

  public String getLocationType() {
    return mLocationType;
  }

  public void setLocationType(String locationType) {
    mLocationType = locationType;
  }


  @SerializedName("location_created")
  String mCreated;

  public String getCreated() {
    return mCreated;
  }

  public void setCreated(String created) {
    mCreated = created;
  }

  @SerializedName("location_updated")
  String mUpdated;

  public String getUpdated() {
    return mUpdated;
  }

  public void setUpdated(String updated) {
    mUpdated = updated;
  }
}
