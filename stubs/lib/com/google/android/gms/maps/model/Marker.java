/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.Marker (kept in a list, nothing drawn).
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker on a map. It stays in its map's marker list until removed. Nothing is drawn, so the info
 * window anchor is accepted and not kept.
 */
public final class Marker {

    private final Collection<Marker> mOwner;
    private LatLng mPosition;
    private String mTitle;
    private final BitmapDescriptor mIcon;
    private float mRotation;
    private float mAlpha = 1f;
    private boolean mVisible = true;
    private boolean mInfoWindowShown;
    private Object mTag;

    /**
     * Made by the map from the options; {@link #remove()} takes it out of {@code owner}.
     */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        mOwner = owner;
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mIcon = options.mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setInfoWindowAnchor(float u, float v) {
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /** Takes the marker off its map. */
    public void remove() {
        mOwner.remove(this);
        mInfoWindowShown = false;
    }
}
