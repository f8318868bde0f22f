package com.quatelin.mobility.util;

import android.content.Context;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.local.DatabaseHelper;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.utils.security.RmJwtHandler;

/**
 * The rider's stored profile. One profile is kept, the one of the signed-in rider.
 */
public class ProfileUtil {

    /**
     * Preference set while the rider uses the app as a guest (phantom rider).
     */
    private static final String PHANTOM_RIDER_KEY = "phantom_rider";

    private ProfileUtil() {
    }

    /**
     * @return a copy of the stored profile, or null when none is stored
     */
    public static Profile getProfile(DatabaseHelper databaseHelper) {
        return databaseHelper.findFirst(Profile.class);
    }

    /**
     * Replaces the stored profile with the given one. A null profile is not stored.
     */
    public static void saveProfile(DatabaseHelper databaseHelper, Profile profile) {
        if (profile != null) {
            databaseHelper.truncateTable(Profile.class);
            databaseHelper.saveOrUpdate(profile);
        }
    }

    /**
     * @return the stored profile when it belongs to the rider of the stored JWT; otherwise the
     * stored profile is deleted and null returned
     */
    public static Profile fetchOrWipeProfile(Context context, DatabaseHelper databaseHelper) {
        Profile profile = getProfile(databaseHelper);
        if (profile == null) {
            return null;
        }
        try {
            Integer userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(new PreferencesHelper(context).getSharedPrefs()));
            if (userId != null && userId.equals(profile.getId())) {
                return profile;
            }
        } catch (Exception e) {
            RmLogger.getInstance(context).error(e, "ProfileUtil fetchOrWipeProfile");
        }
        databaseHelper.truncateTable(Profile.class);
        return null;
    }

    /**
     * @return true while the rider uses the app as a guest
     */
    public static boolean isPhantomRider(PreferencesHelper preferencesHelper) {
        return preferencesHelper.getSharedPreferenceBoolean(PHANTOM_RIDER_KEY, false);
    }
}
