/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.Dash (plain value, no Play services).
 */
package com.google.android.gms.maps.model;

/**
 * A drawn stretch of a stroke pattern.
 */
public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
