/*
 * Stands in for Firebase's com.google.firebase.iid.FirebaseInstanceId (no Google servers): the id and
 * push token are random ids made on first use and kept in SharedPreferences, so they stay the same
 * for the life of the install.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * The instance id of the default Firebase app.
 */
public final class FirebaseInstanceId {

    private static final String PREFS_NAME = "firebase_instance_id";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId sInstance;

    private final FirebaseApp mApp;

    private FirebaseInstanceId(FirebaseApp app) {
        mApp = app;
    }

    /**
     * @throws IllegalStateException if FirebaseApp was not initialised
     */
    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseInstanceId(app);
        }
        return sInstance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = mApp.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_TOKEN)) {
            prefs.edit()
                    .putString(KEY_ID, UUID.randomUUID().toString())
                    .putString(KEY_TOKEN, UUID.randomUUID().toString())
                    .commit();
        }
        return Tasks.forResult(new InstanceIdResult(prefs.getString(KEY_ID, null), prefs.getString(KEY_TOKEN, null)));
    }
}
