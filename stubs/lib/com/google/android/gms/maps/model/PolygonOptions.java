/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.PolygonOptions (plain value, no Play
 * services).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a polygon is made from. Colours are ARGB ints; the default stroke is 10 px black, no fill.
 */
public final class PolygonOptions {

    final List<LatLng> mPoints = new ArrayList<>();
    float mStrokeWidth = 10f;
    int mStrokeColor = 0xff000000;
    int mFillColor;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }
}
