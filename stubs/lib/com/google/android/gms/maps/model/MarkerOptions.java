/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (plain value, no Play
 * services).
 */
package com.google.android.gms.maps.model;

/**
 * What a marker is made from. Nothing is drawn, so the anchor is accepted and not kept.
 */
public final class MarkerOptions {

    LatLng mPosition;
    String mTitle;
    BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
