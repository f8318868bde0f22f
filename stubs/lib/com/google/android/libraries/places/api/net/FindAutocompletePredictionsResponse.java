/*
 * Stands in for Google Places'
 * com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (plain value, no
 * Google servers).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * The suggestions for a {@link FindAutocompletePredictionsRequest}, best first.
 */
public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> mPredictions;

    FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        mPredictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return mPredictions;
    }
}
