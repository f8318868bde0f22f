package com.quatelin.mobility.data.model.journey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A planned itinerary from an origin to a destination, step by step.
 */
public class Directions {

    @SerializedName("steps")
    private List<JourneyStep> mSteps;

    public List<JourneyStep> getSteps() {
        return mSteps;
    }

    public void setSteps(List<JourneyStep> steps) {
        mSteps = steps;
    }
}
