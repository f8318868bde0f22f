/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.Gap (plain value, no Play services).
 */
package com.google.android.gms.maps.model;

/**
 * An empty stretch of a stroke pattern.
 */
public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
