/*
 * Gathers the app's data sources behind one singleton-scoped object so callers fetch them from a
 * single place: REST service, shared preferences, database helper, Gson, business rules and app
 * features. Each constructor argument is stored once and returned as it is. The two shortcut
 * getters forward to their providers on every call.
 */
package com.quatelin.mobility.data;

import com.google.gson.Gson;
import com.quatelin.mobility.data.local.DatabaseHelper;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.AppFeatures;
import com.quatelin.mobility.data.model.BusinessRules;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.AppFeatureProvider;
import com.quatelin.mobility.injection.BusinessRuleProvider;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DataManager {

    private final RestService mRestService;
    private final PreferencesHelper mPreferencesHelper;
    private final DatabaseHelper mDatabaseHelper;
    private final Gson mGson;
    private final BusinessRuleProvider mBusinessRuleProvider;
    private final AppFeatureProvider mAppFeatureProvider;

    @Inject
    public DataManager(@Named("mobilityApi") RestService restService, PreferencesHelper preferencesHelper, DatabaseHelper databaseHelper, Gson gson, BusinessRuleProvider businessRuleProvider, AppFeatureProvider appFeatureProvider) {
        mRestService = restService;
        mPreferencesHelper = preferencesHelper;
        mDatabaseHelper = databaseHelper;
        mGson = gson;
        mBusinessRuleProvider = businessRuleProvider;
        mAppFeatureProvider = appFeatureProvider;
    }

    public PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }

    public DatabaseHelper getDatabaseHelper() {
        return mDatabaseHelper;
    }

    public RestService getRestService() {
        return mRestService;
    }

    public Gson getGson() {
        return mGson;
    }

    public BusinessRuleProvider getBusinessRuleProvider() {
        return mBusinessRuleProvider;
    }

    public BusinessRules getBusinessRules() {
        // Delegates each time instead of caching, so the result follows whatever the provider
        // returns at that moment.
        return mBusinessRuleProvider.getBusinessRules();
    }

    public AppFeatureProvider getAppFeatureProvider() {
        return mAppFeatureProvider;
    }

    public AppFeatures getAppFeatures(){
        // Like getBusinessRules, this asks the provider again on every call.
        return mAppFeatureProvider.getAppFeatures();
    }

}
