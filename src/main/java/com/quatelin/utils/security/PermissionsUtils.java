package com.quatelin.utils.security;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers.
 */
public final class PermissionsUtils {

    /**
     * The permissions location features need.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Request code of the location request made by {@link #checkAndRequestLocationPermissions}.
     */
    private static final int LOCATION_REQUEST_CODE = 1;

    private PermissionsUtils() {
    }

    /**
     * @return true when every location permission is granted
     */
    public static boolean hasLocationPermission(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the location permissions when they are not granted yet (request code 1); the answer
     * arrives in the activity's onRequestPermissionsResult.
     *
     * @return true when they are already granted
     */
    public static boolean checkAndRequestLocationPermissions(Activity activity) {
        if (hasLocationPermission(activity)) {
            return true;
        }
        requestPermissions(LOCATION_PERMISSIONS, activity, LOCATION_REQUEST_CODE);
        return false;
    }

    /**
     * Asks for the permissions; the answer arrives in the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(String[] permissions, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
