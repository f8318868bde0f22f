package com.quatelin.mobility.injection;

import com.google.gson.Gson;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.BusinessRules;

/**
 * Keeps the agency's business rules in the shared preferences, as JSON under
 * BUSINESS_RULES_JSON_KEY, so they outlive the app process and a sign-out.
 */
public class BusinessRuleProvider {

    public static final String BUSINESS_RULES_JSON_KEY = "BUSINESS_RULES_JSON_KEY";

    private final PreferencesHelper mPreferencesHelper;
    // Plain Gson: the stored JSON is the rules' own form, not the server's rules document.
    private final Gson mGson = new Gson();
    private String mCachedJson;
    private BusinessRules mCachedRules;

    public BusinessRuleProvider(PreferencesHelper preferencesHelper) {
        mPreferencesHelper = preferencesHelper;
    }

    /**
     * The stored rules, parsed again only when the stored JSON changed. With none stored, a new
     * BusinessRules with its defaults is returned.
     */
    public synchronized BusinessRules getBusinessRules() {
        String json = mPreferencesHelper.getSharedPreferenceString(BUSINESS_RULES_JSON_KEY, null);
        if (json == null) {
            return new BusinessRules();
        }
        if (!json.equals(mCachedJson)) {
            mCachedRules = mGson.fromJson(json, BusinessRules.class);
            mCachedJson = json;
        }
        return mCachedRules;
    }

    /**
     * Stores the rules; null removes the stored rules.
     */
    public synchronized void setBusinessRules(BusinessRules businessRules) {
        if (businessRules == null) {
            mPreferencesHelper.delSharedPreference(BUSINESS_RULES_JSON_KEY);
            return;
        }
        String json = mGson.toJson(businessRules);
        mPreferencesHelper.setSharedPreferenceString(BUSINESS_RULES_JSON_KEY, json);
        mCachedJson = json;
        mCachedRules = businessRules;
    }
}
