/*
 * Stands in for Google Places' com.google.android.libraries.places.api.model.Place (plain value, no
 * Google servers).
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place. Only the fields asked for in the request are set; the others are null.
 */
public final class Place {

    /** The fields a request can ask for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String mId;
    private final String mName;
    private final String mAddress;
    private final LatLng mLatLng;

    public Place(String id, String name, String address, LatLng latLng) {
        mId = id;
        mName = name;
        mAddress = address;
        mLatLng = latLng;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    @Override
    public String toString() {
        return "Place{id=" + mId + ", name=" + mName + ", address=" + mAddress + ", latLng=" + mLatLng + "}";
    }
}
