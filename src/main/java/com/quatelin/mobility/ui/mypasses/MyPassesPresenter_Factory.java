/*
 * Dagger factory that builds MyPassesPresenter from three providers: a RestService, the
 * DataManager and a Context. get() asks each provider for a value at build time, and create() only
 * wraps the providers without building anything. newInstance builds a presenter from values the
 * caller already holds.
 */
package com.quatelin.mobility.ui.mypasses;

import android.content.Context;

import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MyPassesPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class MyPassesPresenter_Factory implements Factory<MyPassesPresenter> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public MyPassesPresenter_Factory(
      Provider<RestService> restServiceProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    this.restServiceProvider = restServiceProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyPassesPresenter get() {
    // The arguments follow the constructor's order of rest service, data manager and context. Each
    // provider is asked once for each presenter built.
    return new MyPassesPresenter(restServiceProvider.get(), dataManagerProvider.get(), contextProvider.get());
  }

  public static MyPassesPresenter_Factory create(
      Provider<RestService> restServiceProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new MyPassesPresenter_Factory(restServiceProvider, dataManagerProvider, contextProvider);
  }

  /**
   * This skips the providers completely, so the caller is responsible for supplying all three
   * values.
   */
  public static MyPassesPresenter newInstance(RestService restService, DataManager dataManager, Context context) {
    return new MyPassesPresenter(restService, dataManager, context);
  }
}
