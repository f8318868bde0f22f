/*
 * Stands in for the Fabric SDK's io.fabric.sdk.android.Fabric (crash reporting cannot be had here):
 * starts no kit.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * The process's Fabric set-up.
 */
public final class Fabric {

    private static Fabric sInstance;

    private Fabric() {
    }

    /** Sets Fabric up on the first call (the kits are not started); later calls return that set-up. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
        }
        return sInstance;
    }
}
