/*
 * Builds DataManager instances for Dagger from six providers, one per constructor parameter.
 * create wraps the providers into a factory, and get pulls a value from each provider at call time
 * and passes them to the constructor in order. newInstance builds a DataManager directly from
 * values that are already resolved. The factory caches nothing itself, so whether one DataManager
 * is shared depends on how the component scopes it.
 */
package com.quatelin.mobility.data;

import com.google.gson.Gson;
import com.quatelin.mobility.data.local.DatabaseHelper;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.AppFeatureProvider;
import com.quatelin.mobility.injection.BusinessRuleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  /**
   * Providers are kept instead of values so each dependency is resolved when get runs, not when
   * the factory is built.
   */
  private final Provider<RestService> restServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BusinessRuleProvider> businessRuleProvider;

  private final Provider<AppFeatureProvider> appFeatureProvider;

  public DataManager_Factory(
      Provider<RestService> restServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<BusinessRuleProvider> businessRuleProvider,
      Provider<AppFeatureProvider> appFeatureProvider) {
    this.restServiceProvider = restServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.gsonProvider = gsonProvider;
    this.businessRuleProvider = businessRuleProvider;
    this.appFeatureProvider = appFeatureProvider;
  }

  @Override
  public DataManager get() {
    // Each call creates a new DataManager and calls get on all six providers, in the constructor's
    // parameter order.
    return new DataManager(
        restServiceProvider.get(),
        preferencesHelperProvider.get(),
        databaseHelperProvider.get(),
        gsonProvider.get(),
        businessRuleProvider.get(),
        appFeatureProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static DataManager_Factory create(
      Provider<RestService> restServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<BusinessRuleProvider> businessRuleProvider,
      Provider<AppFeatureProvider> appFeatureProvider) {
    return new DataManager_Factory(
        restServiceProvider,
        preferencesHelperProvider,
        databaseHelperProvider,
        gsonProvider,
        businessRuleProvider,
        appFeatureProvider);
  }

  /**
   * Bypasses providers entirely; the caller supplies the six values already resolved.
   */
  public static DataManager newInstance(
      RestService restService,
      PreferencesHelper preferencesHelper,
      DatabaseHelper databaseHelper,
      Gson gson,
      BusinessRuleProvider businessRuleProvider,
      AppFeatureProvider appFeatureProvider) {
    return new DataManager(
        restService, preferencesHelper, databaseHelper, gson, businessRuleProvider, appFeatureProvider);
  }
}
