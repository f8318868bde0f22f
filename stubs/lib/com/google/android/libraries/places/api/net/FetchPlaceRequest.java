/*
 * Stands in for Google Places' com.google.android.libraries.places.api.net.FetchPlaceRequest (plain
 * value, no Google servers).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the given fields of one place, by id.
 */
public final class FetchPlaceRequest {

    /**
     * Read directly by PlacesClient; the real class exposes the id and fields only through
     * getPlaceId and getPlaceFields, which this stub lacks.
     */
    final String mPlaceId;
    final List<Place.Field> mPlaceFields;

    private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
        mPlaceId = placeId;
        mPlaceFields = placeFields;
    }

    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder(placeId, placeFields);
    }

    public static final class Builder {

        private final String mPlaceId;
        private final List<Place.Field> mPlaceFields;

        private Builder(String placeId, List<Place.Field> placeFields) {
            mPlaceId = placeId;
            mPlaceFields = new ArrayList<>(placeFields);
        }

        public FetchPlaceRequest build() {
            return new FetchPlaceRequest(mPlaceId, mPlaceFields);
        }
    }
}
