/*
 * Stands in for Google Places' com.google.android.libraries.places.api.net.FetchPlaceResponse (plain
 * value, no Google servers).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/**
 * The place a {@link FetchPlaceRequest} asked for.
 */
public final class FetchPlaceResponse {

    private final Place mPlace;

    FetchPlaceResponse(Place place) {
        mPlace = place;
    }

    public Place getPlace() {
        return mPlace;
    }
}
