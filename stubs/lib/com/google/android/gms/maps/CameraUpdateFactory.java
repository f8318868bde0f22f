/*
 * Stands in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (no Play services).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera changes. Zoom follows the Web Mercator scale: at zoom z the world is 256 * 2^z dp
 * wide; zoom stays within [2, 21].
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final double WORLD_DP = 256.0;
    private static final double MAX_MERCATOR_LATITUDE = 85.05112878;

    private CameraUpdateFactory() {
    }

    /** Centres on a point, keeping the zoom. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(latLng, clampZoom(zoom)));
    }

    /**
     * Fits the bounds, with {@code padding} px on each side, into the map view less the map padding.
     * Before the map view has a size only the centre moves.
     *
     * @throws IllegalStateException (when applied) if the padding leaves no room
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width < 0 || height < 0) {
                return new CameraPosition(bounds.getCenter(), current.zoom);
            }
            return fit(bounds, width, height, padding, density);
        });
    }

    /**
     * Fits the bounds, with {@code padding} px on each side, into an area of the given size.
     *
     * @throws IllegalStateException (when applied) if the padding leaves no room
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, density) -> fit(bounds, width, height, padding, density));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
        double usableWidth = (width - 2.0 * padding) / density;
        double usableHeight = (height - 2.0 * padding) / density;
        if (usableWidth <= 0 || usableHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = Math.min(log2(usableWidth / WORLD_DP / lngFraction), log2(usableHeight / WORLD_DP / latFraction));
        return new CameraPosition(bounds.getCenter(), clampZoom((float) Math.min(zoom, MAX_ZOOM)));
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(Math.max(-MAX_MERCATOR_LATITUDE, Math.min(MAX_MERCATOR_LATITUDE, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + radians / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
