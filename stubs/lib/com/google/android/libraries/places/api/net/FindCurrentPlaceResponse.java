/*
 * Stands in for Google Places' com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
 * (plain value, no Google servers).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.List;

/**
 * The places the device may be at, most likely first.
 */
public final class FindCurrentPlaceResponse {

    private final List<PlaceLikelihood> mPlaceLikelihoods;

    FindCurrentPlaceResponse(List<PlaceLikelihood> placeLikelihoods) {
        mPlaceLikelihoods = placeLikelihoods;
    }

    public List<PlaceLikelihood> getPlaceLikelihoods() {
        return mPlaceLikelihoods;
    }
}
