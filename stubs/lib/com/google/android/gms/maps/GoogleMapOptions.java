/*
 * Stands in for Google Maps' com.google.android.gms.maps.GoogleMapOptions (plain value, no Play
 * services).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Settings a {@link SupportMapFragment} starts its map with: only the starting camera.
 */
public final class GoogleMapOptions {

    private CameraPosition mCamera;

    public GoogleMapOptions camera(CameraPosition camera) {
        mCamera = camera;
        return this;
    }

    public CameraPosition getCamera() {
        return mCamera;
    }
}
