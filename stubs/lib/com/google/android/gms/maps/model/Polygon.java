/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.Polygon (kept in a list, nothing drawn).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A polygon on a map, with optional holes. It stays in its map's polygon list until removed.
 */
public final class Polygon {

    private final Collection<Polygon> mOwner;
    private final List<LatLng> mPoints;
    private List<List<LatLng>> mHoles = Collections.emptyList();
    private float mStrokeWidth;
    private final int mStrokeColor;
    private int mFillColor;

    /**
     * Made by the map from the options; {@link #remove()} takes it out of {@code owner}.
     */
    public Polygon(PolygonOptions options, Collection<Polygon> owner) {
        mOwner = owner;
        mPoints = new ArrayList<>(options.mPoints);
        mStrokeWidth = options.mStrokeWidth;
        mStrokeColor = options.mStrokeColor;
        mFillColor = options.mFillColor;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public List<List<LatLng>> getHoles() {
        return mHoles;
    }

    public void setHoles(List<? extends List<LatLng>> holes) {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) {
            copy.add(new ArrayList<>(hole));
        }
        mHoles = copy;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** Takes the polygon off its map. */
    public void remove() {
        mOwner.remove(this);
    }
}
