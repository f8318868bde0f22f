/*
 * Lets Dagger build AccountProfileEditPresenter: get() takes a DataManager from the stored
 * provider, create wraps a provider, and newInstance builds a presenter straight from a
 * DataManager.
 */
package com.quatelin.mobility.ui.settings.profile.edit;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountProfileEditPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class AccountProfileEditPresenter_Factory implements Factory<AccountProfileEditPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountProfileEditPresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AccountProfileEditPresenter get() {
    // The DataManager provider is asked each time, so its scope, not this class, decides whether
    // presenters share one DataManager.
    return new AccountProfileEditPresenter(dataManagerProvider.get());
  }

  public static AccountProfileEditPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new AccountProfileEditPresenter_Factory(dataManagerProvider);
  }

  public static AccountProfileEditPresenter newInstance(DataManager dataManager) {
    return new AccountProfileEditPresenter(dataManager);
  }
}
