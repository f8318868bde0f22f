/*
 * Stands in for Google Places'
 * com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest (plain value, no
 * Google servers).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

/**
 * Asks for places matching typed text, optionally kept to a country and a box.
 */
public final class FindAutocompletePredictionsRequest {

    /**
     * Read directly by PlacesClient; the real request exposes these through getters such as
     * getQuery, getLocationRestriction and getSessionToken, which this stub does not have.
     */
    final String mQuery;
    final String mCountry;
    final RectangularBounds mLocationRestriction;
    final AutocompleteSessionToken mSessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        mQuery = builder.mQuery;
        mCountry = builder.mCountry;
        mLocationRestriction = builder.mLocationRestriction;
        mSessionToken = builder.mSessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String mQuery;
        private String mCountry;
        private RectangularBounds mLocationRestriction;
        private AutocompleteSessionToken mSessionToken;

        private Builder() {
        }

        public Builder setQuery(String query) {
            mQuery = query;
            return this;
        }

        /** A two-letter country code, such as "us". */
        public Builder setCountry(String country) {
            mCountry = country;
            return this;
        }

        public Builder setLocationRestriction(RectangularBounds bounds) {
            mLocationRestriction = bounds;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            mSessionToken = token;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
