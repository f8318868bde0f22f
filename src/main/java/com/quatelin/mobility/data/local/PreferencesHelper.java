/*
 * Wraps one private SharedPreferences file opened from the injected application context and offers
 * typed get and set calls, key removal and whole-file clears. String and boolean writes and every
 * removal use commit, which writes before returning. Int writes use apply, which returns at once
 * and writes in the background. clearUser removes every key except a fixed set: the realm key
 * name, the notice key, custom environment and agency, business rules and app features.
 */
package com.quatelin.mobility.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatelin.mobility.R;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.injection.module.ApplicationModule;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesHelper {

    /**
     * Changing this name opens a different file, so values saved under the old name would no
     * longer be read.
     */
    public static final String PREF_FILE_NAME = "com.quatelin.ridekick.AMBLE_RIDEKICK_PREF_FILE";

    private final Context mContext;
    private final SharedPreferences mPref;

    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        mContext = context;
        // MODE_PRIVATE limits the file to this app.
        mPref = mContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setSharedPreferenceString(String key, String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getSharedPreferenceString(String key, String defaultVal) {
        // Returns defaultVal when the key is absent; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return mPref.getString(key, defaultVal);
    }

    public void delSharedPreference(String key) {
        mPref.edit().remove(key).commit();
    }

    public void setSharedPreferenceBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getSharedPreferenceBoolean(String key, boolean defaultVal) {
        return mPref.getBoolean(key, defaultVal);
    }

    public void setSharedPreferenceInt(String key, int value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(key, value);
        // A read right after this sees the new value in memory, even though the disk write may
        // still be pending.
        editor.apply();
    }

    public int getSharedPreferenceInt(String key, int defaultVal) {
        return mPref.getInt(key, defaultVal);
    }

    public boolean contains(String key) {
        return mPref.contains(key);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Clears all data from local shared preferences
     */
    public void clear(){
        // Removes every key, including the ones clearUser keeps.
        mPref.edit().clear().commit();
    }

    public Map<String, ?> getAll() {
        return mPref.getAll();
    }

    public SharedPreferences getSharedPrefs() {
        return mPref;
    }

    /**
     * Removes all data from local shared preferences except the realm key, the FTA notice,
     * the selected agency/environment, business rules and app features.
     */
    public void clearUser() {
        for (Map.Entry<String, ?> entry : mPref.getAll().entrySet()) {
            // Objects.equals guards the realm name comparison against a null name, while the other
            // checks call equals on the key. Keys are kept only on an exact match, so a stored
            // "CUSTOM_URL" is removed here as well.
            if (!Objects.equals(entry.getKey(), ApplicationModule.getRealmPrefName()) && !entry.getKey().equals(getContext().getString(R.string.const_fta_notice)) && !entry.getKey().equals("CUSTOM_ENVIRONMENT") && !entry.getKey().equals("CUSTOM_AGENCY") && !entry.getKey().equals("BUSINESS_RULES_JSON_KEY") && !entry.getKey().equals("APP_FEATURE_JSON_KEY")) {
                // Each removal is committed on its own, so removing five keys means five
                // synchronous writes.
                mPref.edit().remove(entry.getKey()).commit();
            }
        }
    }

    public void clearCustomUrl() {
        // Removes only "CUSTOM_URL", leaving the custom environment and agency entries in place.
        mPref.edit().remove("CUSTOM_URL").commit();
    }
}
