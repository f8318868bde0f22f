package com.quatelin.mobility.data.model.visualisedservicezone;

import io.realm.RealmObject;

/**
 * One point of a service zone outline.
 */
public class ServiceZoneLatLng extends RealmObject {

    private double mLatitude;
    private double mLongitude;

    /**
     * This is the no-argument form that Realm uses to create objects.
     */
    public ServiceZoneLatLng() {
    }

    public ServiceZoneLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
