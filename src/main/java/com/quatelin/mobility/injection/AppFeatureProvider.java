package com.quatelin.mobility.injection;

import com.google.gson.Gson;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.AppFeatures;

/**
 * Keeps the app features enabled for the agency in the shared preferences, as JSON under
 * APP_FEATURE_JSON_KEY, so they outlive the app process and a sign-out.
 */
public class AppFeatureProvider {

    public static final String APP_FEATURE_JSON_KEY = "APP_FEATURE_JSON_KEY";

    private final PreferencesHelper mPreferencesHelper;
    // Plain Gson: the stored JSON is the features' own form, not the server's feature document.
    private final Gson mGson = new Gson();
    private String mCachedJson;
    private AppFeatures mCachedFeatures;

    public AppFeatureProvider(PreferencesHelper preferencesHelper) {
        mPreferencesHelper = preferencesHelper;
    }

    /**
     * The stored features, parsed again only when the stored JSON changed. With none stored, a
     * new AppFeatures with its defaults is returned.
     */
    public synchronized AppFeatures getAppFeatures() {
        String json = mPreferencesHelper.getSharedPreferenceString(APP_FEATURE_JSON_KEY, null);
        if (json == null) {
            return new AppFeatures();
        }
        if (!json.equals(mCachedJson)) {
            mCachedFeatures = mGson.fromJson(json, AppFeatures.class);
            mCachedJson = json;
        }
        return mCachedFeatures;
    }

    /**
     * Stores the features; null removes the stored features.
     */
    public synchronized void setAppFeatures(AppFeatures appFeatures) {
        if (appFeatures == null) {
            mPreferencesHelper.delSharedPreference(APP_FEATURE_JSON_KEY);
            return;
        }
        String json = mGson.toJson(appFeatures);
        mPreferencesHelper.setSharedPreferenceString(APP_FEATURE_JSON_KEY, json);
        mCachedJson = json;
        mCachedFeatures = appFeatures;
    }
}
