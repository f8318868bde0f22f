/*
 * Stands in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (no Google servers): keeps
 * user properties and events in memory and writes them to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records analytics for the process.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private final Context mApplicationContext;
    private final Map<String, String> mUserProperties = new HashMap<>();
    private final List<Pair<String, Bundle>> mEvents = new ArrayList<>();

    private FirebaseAnalytics(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    /** One instance per Application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null || sInstance.mApplicationContext != context.getApplicationContext()) {
            sInstance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return sInstance;
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            mUserProperties.remove(name);
        } else {
            mUserProperties.put(name, value);
        }
        Log.d(TAG, "user property " + name + " = " + value);
    }

    public synchronized void logEvent(String name, Bundle params) {
        mEvents.add(Pair.create(name, params == null ? null : new Bundle(params)));
        Log.d(TAG, "event " + name + " " + params);
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new HashMap<>(mUserProperties));
    }

    /** The events logged so far, oldest first: name and parameters. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(mEvents));
    }
}
