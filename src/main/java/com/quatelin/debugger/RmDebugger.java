/*
 * Static helpers that write debug, info and error lines to Android's log under one fixed tag; the
 * private constructor keeps the class from being instantiated.
 */
package com.quatelin.debugger;

import android.util.Log;

/**
 * Debug output to Android's log under one tag.
 */
public final class RmDebugger {

    private static final String TAG = "RmDebugger";

    private RmDebugger() {
    }

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null", so a line is still logged.
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Exception exception, String message) {
        Log.e(TAG, String.valueOf(message), exception);
    }
}
