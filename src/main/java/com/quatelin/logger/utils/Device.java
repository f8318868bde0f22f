package com.quatelin.logger.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Telephony facts about the device. Each value is an empty string when the device does not
 * report it (no SIM, no network, no telephony).
 */
public final class Device {

    private Device() {
    }

    /** Name of the registered network operator, e.g. "T-Mobile". */
    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        return manager == null ? "" : orEmpty(manager.getNetworkOperatorName());
    }

    /** ISO country code of the registered network, e.g. "us". */
    public static String getNetworkCountryCodeIso(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        return manager == null ? "" : orEmpty(manager.getNetworkCountryIso());
    }

    /** Name of the SIM's operator. */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        return manager == null ? "" : orEmpty(manager.getSimOperatorName());
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
