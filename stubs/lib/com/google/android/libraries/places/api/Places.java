/*
 * Stands in for Google Places' com.google.android.libraries.places.api.Places: clients search a
 * small list of fictional places kept in the stand-in (no Google servers).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Entry point of the Places SDK: initialise once per process, then make clients.
 */
public final class Places {

    private static String sApiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return sApiKey != null;
    }

    /**
     * @throws IllegalStateException if {@link #initialize} was not called first
     */
    public static synchronized PlacesClient createClient(Context context) {
        if (sApiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient(context.getApplicationContext());
    }
}
