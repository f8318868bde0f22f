/*
 * Builds an AddFundsPresenter from a DataManager taken from its provider. The static newInstance
 * lets a caller that already has a DataManager build one without a provider.
 */
package com.quatelin.mobility.ui.addfunds;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AddFundsPresenter from a DataManager provider; every get() makes a new presenter.
 */
public final class AddFundsPresenter_Factory implements Factory<AddFundsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AddFundsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddFundsPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static AddFundsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AddFundsPresenter_Factory(dataManagerProvider);
  }

  public static AddFundsPresenter newInstance(DataManager dataManager) {
    return new AddFundsPresenter(dataManager);
  }
}
