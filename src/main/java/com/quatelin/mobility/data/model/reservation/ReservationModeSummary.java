/*
 * Holds one trip leg of a reservation as Gson maps it to and from JSON through the SerializedName
 * keys, with plain getters and setters over the four fields.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

public class ReservationModeSummary {

    @SerializedName("trip_id")
    private Integer mTripId;

    @SerializedName("trip_mode")
    private String mTripMode;

    @SerializedName("duration_in_seconds")
    private Integer mDurationSeconds;

    @SerializedName("trip_mode_identifier")
    private String mIdentifier;

    /**
     * Sets the mode, duration and identifier only; the trip id stays null until setTripId is
     * called or Gson fills it from the trip_id key.
     */
    public ReservationModeSummary(String tripMode, Integer durationSeconds, String identifier) {
        mTripMode = tripMode;
        mDurationSeconds = durationSeconds;
        mIdentifier = identifier;
    }

    public Integer getTripId() {
        return mTripId;
    }

    public void setTripId(Integer tripId) {
        mTripId = tripId;
    }

    public String getTripMode() {
        return mTripMode;
    }

    public void setTripMode(String tripMode) {
        mTripMode = tripMode;
    }

    public Integer getDurationSeconds() {
        return mDurationSeconds;
    }

    public void setDurationSeconds(Integer durationSeconds) {
        mDurationSeconds = durationSeconds;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }
}
