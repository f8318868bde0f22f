/*
 * Holds one walking instruction with its distance and duration. Gson reads it, and Realm stores it
 * inside the walkDetails list of a journey step.
 */
package com.quatelin.mobility.data.model.journey;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One instruction of a walk, e.g. "Turn left onto Main St", with its length.
 */
public class WalkDetails extends RealmObject {

    @SerializedName("instructions")
    private String instructions;

    /**
     * Metres and seconds as sent. Both are boxed and stay null when the JSON leaves them out, so
     * callers must check before doing arithmetic.
     */
    @SerializedName("distanceinmeters")
    private Integer distanceInMeters;

    @SerializedName("durationinseconds")
    private Integer durationInSeconds;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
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
}
