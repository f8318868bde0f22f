/*
 * One journey within an itinerary: its own id, the owning itinerary id, a sequence number, a
 * geographic path, created and updated stamps and the trips it holds. Gson fills it from JSON,
 * where several keys carry a journey_ prefix that the field names leave out. Journey$$Parcelable
 * carries it between Android components, writing the same fields in its own fixed order.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.geojson.GeoJsonPathLocation;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Journey {
    /**
     * Mapped from journey_created, not created as in Itinerary; JSON with the plain key leaves
     * this field null.
     */
    @SerializedName("journey_created")
    String mCreated;

    @SerializedName("itinerary_id")
    Integer mItineraryId;

    @SerializedName("journey_id")
    Integer mJourneyId;

    @SerializedName("journey_path")
    GeoJsonPathLocation mJourneyPath;

    @SerializedName("journey_sequence_id")
    Integer mSequenceId;

    @SerializedName("journey_updated")
    String mUpdated;

    @SerializedName("trips")
    List<Trip> mTrips;

    public List<Trip> getTrips() {
        // Returns the stored list itself, so changes made through it alter this journey.
        return mTrips;
    }

    public void setTrips(List<Trip> trips) {
        mTrips = trips;
    }

    public Integer getJourneyId() {
        return mJourneyId;
    }

    public void setJourneyId(Integer journeyId) {
        mJourneyId = journeyId;
    }

    public Integer getItineraryId() {
        return mItineraryId;
    }

    public void setItineraryId(Integer itineraryId) {
        mItineraryId = itineraryId;
    }

    public GeoJsonPathLocation getJourneyPath() {
        return mJourneyPath;
    }

    public void setJourneyPath(GeoJsonPathLocation journeyPath) {
        mJourneyPath = journeyPath;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        mUpdated = updated;
    }

    public Integer getSequenceId() {
        return mSequenceId;
    }

    public void setSequenceId(Integer sequenceId) {
        mSequenceId = sequenceId;
    }
}
