/*
 * Stands in for Google Places' com.google.android.libraries.places.api.model.AutocompleteSessionToken
 * (plain value, no Google servers).
 */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/**
 * Groups the autocomplete requests of one search session.
 */
public final class AutocompleteSessionToken {

    private final String mId;

    private AutocompleteSessionToken(String id) {
        mId = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return mId;
    }
}
