/*
 * Stands in for Google Places' com.google.android.libraries.places.api.model.RectangularBounds (plain
 * value, no Google servers).
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A latitude/longitude box that searches are kept to.
 */
public final class RectangularBounds {

    private final LatLng mSouthwest;
    private final LatLng mNortheast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        mSouthwest = southwest;
        mNortheast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds(southwest, northeast);
    }

    public LatLng getSouthwest() {
        return mSouthwest;
    }

    public LatLng getNortheast() {
        return mNortheast;
    }
}
