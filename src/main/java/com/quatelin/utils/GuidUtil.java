package com.quatelin.utils;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the GUID of the current app session (also the identity of a guest rider) in the shared
 * preferences.
 */
public final class GuidUtil {

    private static final String KEY_GUID = "GUID";

    private GuidUtil() {
    }

    /**
     * @return the preference key the GUID is stored under
     */
    public static String getKeyGuid() {
        return KEY_GUID;
    }

    /**
     * @return the stored GUID; the first call creates and stores one
     */
    public static String getGuid(SharedPreferences preferences) {
        String guid = preferences.getString(KEY_GUID, null);
        return guid != null ? guid : setGuid(preferences);
    }

    /**
     * Creates a new GUID, stores it in place of the previous one and returns it.
     */
    public static String setGuid(SharedPreferences preferences) {
        String guid = UUID.randomUUID().toString();
        preferences.edit().putString(KEY_GUID, guid).commit();
        return guid;
    }
}
