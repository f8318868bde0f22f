/*
 * Reports whether the device has a connected network, using the system connectivity service's
 * active network.
 */
package com.quatelin.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helpers.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * @return true when the device has a connected network
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If there is no connectivity service, the answer is no network rather than an exception.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // There is no active network when this is null.
        return networkInfo != null && networkInfo.isConnected();
    }
}
