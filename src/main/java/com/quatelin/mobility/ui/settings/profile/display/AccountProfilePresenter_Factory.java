/*
 * Lets Dagger build AccountProfilePresenter: get() takes a DataManager from the stored provider,
 * create wraps a provider, and newInstance builds a presenter straight from a DataManager.
 */
package com.quatelin.mobility.ui.settings.profile.display;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountProfilePresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class AccountProfilePresenter_Factory implements Factory<AccountProfilePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountProfilePresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AccountProfilePresenter get() {
    // The provider is asked again on each call, so its own scope decides whether presenters share
    // one DataManager.
    return new AccountProfilePresenter(dataManagerProvider.get());
  }

  public static AccountProfilePresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new AccountProfilePresenter_Factory(dataManagerProvider);
  }

  public static AccountProfilePresenter newInstance(DataManager dataManager) {
    return new AccountProfilePresenter(dataManager);
  }
}
