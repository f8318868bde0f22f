/*
 * Stands in for Google Places' com.google.android.libraries.places.api.model.PlaceLikelihood (plain
 * value, no Google servers).
 */
package com.google.android.libraries.places.api.model;

/**
 * A place the device may be at, with how likely that is (0 to 1).
 */
public final class PlaceLikelihood {

    private final Place mPlace;
    private final double mLikelihood;

    private PlaceLikelihood(Place place, double likelihood) {
        mPlace = place;
        mLikelihood = likelihood;
    }

    public static PlaceLikelihood newInstance(Place place, double likelihood) {
        return new PlaceLikelihood(place, likelihood);
    }

    public Place getPlace() {
        return mPlace;
    }

    public double getLikelihood() {
        return mLikelihood;
    }
}
