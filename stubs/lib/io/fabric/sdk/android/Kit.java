/*
 * Stands in for the Fabric SDK's io.fabric.sdk.android.Kit (crash reporting cannot be had here).
 */
package io.fabric.sdk.android;

/**
 * A feature handed to {@link Fabric#with}.
 */
public abstract class Kit {
}
