/*
 * Stands in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback (no Play services).
 */
package com.google.android.gms.maps;

/**
 * Told once the map of a {@link SupportMapFragment} can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
