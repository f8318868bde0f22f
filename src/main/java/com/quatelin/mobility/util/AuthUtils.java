package com.quatelin.mobility.util;

import android.app.Activity;
import android.content.Intent;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.auth.AuthActivity;

/**
 * Helpers for an ended session.
 */
public class AuthUtils {

    private AuthUtils() {
    }

    /**
     * Sends the rider back to sign in: the auth screen starts as the only screen of the task and
     * drops the stored JWT.
     */
    public static void redirectToAuth(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra(activity.getString(R.string.const_jwt_expired_key), true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
