/*
 * Stands in for Google Places' com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
 * (plain value, no Google servers).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the given fields of the places the device may be at.
 */
public final class FindCurrentPlaceRequest {

    final List<Place.Field> mPlaceFields;

    private FindCurrentPlaceRequest(List<Place.Field> placeFields) {
        mPlaceFields = placeFields;
    }

    public static Builder builder(List<Place.Field> placeFields) {
        return new Builder(placeFields);
    }

    public static final class Builder {

        private final List<Place.Field> mPlaceFields;

        private Builder(List<Place.Field> placeFields) {
            mPlaceFields = new ArrayList<>(placeFields);
        }

        public FindCurrentPlaceRequest build() {
            return new FindCurrentPlaceRequest(mPlaceFields);
        }
    }
}
