/*
 * Stands in for Google Maps' com.google.android.gms.maps.model.PatternItem (plain value, no Play
 * services).
 */
package com.google.android.gms.maps.model;

/**
 * One piece of a stroke pattern: a {@link Dash} or a {@link Gap} of a length in pixels.
 */
public class PatternItem {

    public final float length;

    PatternItem(float length) {
        this.length = length;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[length=" + length + "]";
    }
}
