/*
 * Stands in for the Fabric SDK's com.crashlytics.android.Crashlytics (crash reporting cannot be had
 * here): a kit that reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit.
 */
public class Crashlytics extends Kit {
}
