package com.quatelin.mobility.ui.settings.info;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FurtherInfoPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class FurtherInfoPresenter_Factory implements Factory<FurtherInfoPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FurtherInfoPresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FurtherInfoPresenter get() {
    return new FurtherInfoPresenter(dataManagerProvider.get());
  }

  public static FurtherInfoPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new FurtherInfoPresenter_Factory(dataManagerProvider);
  }

  public static FurtherInfoPresenter newInstance(DataManager dataManager) {
    return new FurtherInfoPresenter(dataManager);
  }
}
