/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.Polyline (kept in a list, nothing drawn).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A line on a map. It stays in its map's polyline list until removed.
 */
public final class Polyline {

    private final Collection<Polyline> mOwner;
    private final List<LatLng> mPoints;
    private final int mColor;
    private final float mWidth;
    private final boolean mClickable;
    private final boolean mGeodesic;
    private final List<PatternItem> mPattern;

    /**
     * Made by the map from the options; {@link #remove()} takes it out of {@code owner}.
     */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        mOwner = owner;
        mPoints = new ArrayList<>(options.mPoints);
        mColor = options.mColor;
        mWidth = options.mWidth;
        mClickable = options.mClickable;
        mGeodesic = options.mGeodesic;
        mPattern = options.mPattern == null ? null : new ArrayList<>(options.mPattern);
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public boolean isGeodesic() {
        return mGeodesic;
    }

    /** The stroke pattern, or null for a solid line. */
    public List<PatternItem> getPattern() {
        return mPattern;
    }

    /** Takes the line off its map. */
    public void remove() {
        mOwner.remove(this);
    }
}
