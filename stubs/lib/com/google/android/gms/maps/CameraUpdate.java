/*
 * Stands in for Google Maps' com.google.android.gms.maps.CameraUpdate (no Play services).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera change, made by {@link CameraUpdateFactory} and applied by
 * {@link GoogleMap#moveCamera(CameraUpdate)} or {@link GoogleMap#animateCamera(CameraUpdate)}.
 */
public final class CameraUpdate {

    /**
     * Works out the new camera from the current one and the map size in px less the map padding
     * (-1 each while the map view has no size).
     */
    interface Change {
        CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density);
    }

    private final Change mChange;

    CameraUpdate(Change change) {
        mChange = change;
    }

    CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
        return mChange.apply(current, mapWidth, mapHeight, density);
    }
}
