/*
 * Stands in for Firebase's com.google.firebase.FirebaseApp (no Google servers): holds the application
 * context for the other Firebase stand-ins.
 */
package com.google.firebase;

import android.content.Context;

/**
 * The process's default Firebase app.
 */
public final class FirebaseApp {

    private static FirebaseApp sDefault;

    private final Context mApplicationContext;

    private FirebaseApp(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    /**
     * Makes the default app on the first call; later calls return it. (A new Application, as each
     * Robolectric test has, gets a new default app.)
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefault == null || sDefault.mApplicationContext != context.getApplicationContext()) {
            sDefault = new FirebaseApp(context.getApplicationContext());
        }
        return sDefault;
    }

    /**
     * @throws IllegalStateException if {@link #initializeApp} was not called first
     */
    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return sDefault;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
