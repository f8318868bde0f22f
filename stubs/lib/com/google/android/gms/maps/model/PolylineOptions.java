/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.PolylineOptions (plain value, no Play
 * services).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a polyline is made from. The colour is an ARGB int; the default is a solid 10 px black line.
 */
public final class PolylineOptions {

    final List<LatLng> mPoints = new ArrayList<>();
    int mColor = 0xff000000;
    float mWidth = 10f;
    boolean mClickable;
    boolean mGeodesic;
    List<PatternItem> mPattern;

    public PolylineOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }

    /** A null pattern is a solid line. */
    public PolylineOptions pattern(List<PatternItem> pattern) {
        mPattern = pattern;
        return this;
    }
}
