/*
 * Builds ForgotPasswordPresenter from a DataManager provider and a RestService provider. get()
 * draws one value from each and passes them to the constructor, while newInstance takes both
 * objects directly.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ForgotPasswordPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RestService> restServiceProvider;

  public ForgotPasswordPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<RestService> restServiceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return new ForgotPasswordPresenter(dataManagerProvider.get(), restServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is drawn from them until get() runs.
   */
  public static ForgotPasswordPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<RestService> restServiceProvider) {
    return new ForgotPasswordPresenter_Factory(dataManagerProvider, restServiceProvider);
  }

  /**
   * Skips the providers: the caller supplies the dependencies and gets a new presenter on each
   * call.
   */
  public static ForgotPasswordPresenter newInstance(DataManager dataManager, RestService restService) {
    return new ForgotPasswordPresenter(dataManager, restService);
  }
}
