package com.quatelin.utils;

import java.util.Locale;

/**
 * Turns distances in meters into display text in the units of the device locale: miles and feet
 * in the United States, Liberia, Myanmar and the United Kingdom, else kilometers and meters.
 */
public final class RmLengthConverter {

    private static final double METERS_PER_MILE = 1609.344;
    private static final double FEET_PER_METER = 3.28084;
    /**
     * Below a tenth of a mile the distance is shown in feet.
     */
    private static final double FEET_THRESHOLD_METERS = METERS_PER_MILE / 10;
    private static final double METERS_PER_KILOMETER = 1000;

    private RmLengthConverter() {
    }

    /**
     * @param meters distance in meters
     * @return e.g. "0.5 mi", "250 ft", "1.2 km" or "300 m"
     */
    public static String fromMeters(double meters) {
        if (usesImperialUnits()) {
            if (meters < FEET_THRESHOLD_METERS) {
                return String.format(Locale.getDefault(), "%d ft", Math.round(meters * FEET_PER_METER));
            }
            return String.format(Locale.getDefault(), "%.1f mi", meters / METERS_PER_MILE);
        }
        if (meters < METERS_PER_KILOMETER) {
            return String.format(Locale.getDefault(), "%d m", Math.round(meters));
        }
        return String.format(Locale.getDefault(), "%.1f km", meters / METERS_PER_KILOMETER);
    }

    private static boolean usesImperialUnits() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "LR".equals(country) || "MM".equals(country) || "GB".equals(country);
    }
}
