/*
 * Lets Dagger build ChangePasswordPresenter: get() takes a DataManager from the stored provider,
 * create wraps a provider, and newInstance builds a presenter straight from a DataManager.
 */
package com.quatelin.mobility.ui.settings.profile.password;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ChangePasswordPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChangePasswordPresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // The provider is asked on every call, so its scope decides whether presenters share one
    // DataManager.
    return new ChangePasswordPresenter(dataManagerProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ChangePasswordPresenter_Factory(dataManagerProvider);
  }

  public static ChangePasswordPresenter newInstance(DataManager dataManager) {
    return new ChangePasswordPresenter(dataManager);
  }
}
