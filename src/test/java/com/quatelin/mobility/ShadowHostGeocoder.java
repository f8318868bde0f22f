package com.quatelin.mobility;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's geocoding service: every Geocoder answers a reverse lookup with the addresses the
 * test gave with {@link #answer} (none until then), as many as asked for. Coordinates out of range
 * are refused as on a device. Use with {@code @Config(shadows = ShadowHostGeocoder.class)}.
 */
@Implements(Geocoder.class)
public class ShadowHostGeocoder {

    private static List<Address> sAddresses = Collections.emptyList();

    /** Sets the addresses every reverse lookup finds from now on. */
    public static void answer(List<Address> addresses) {
        sAddresses = new ArrayList<>(addresses);
    }

    @Resetter
    public static void reset() {
        sAddresses = Collections.emptyList();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (latitude < -90 || latitude > 90) {
            throw new IllegalArgumentException("latitude == " + latitude);
        }
        if (longitude < -180 || longitude > 180) {
            throw new IllegalArgumentException("longitude == " + longitude);
        }
        return new ArrayList<>(sAddresses.subList(0, Math.min(maxResults, sAddresses.size())));
    }
}
