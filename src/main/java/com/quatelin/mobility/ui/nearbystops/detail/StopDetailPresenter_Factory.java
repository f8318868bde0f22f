package com.quatelin.mobility.ui.nearbystops.detail;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StopDetailPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class StopDetailPresenter_Factory implements Factory<StopDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StopDetailPresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StopDetailPresenter get() {
    return new StopDetailPresenter(dataManagerProvider.get());
  }

  public static StopDetailPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new StopDetailPresenter_Factory(dataManagerProvider);
  }

  public static StopDetailPresenter newInstance(DataManager dataManager) {
    return new StopDetailPresenter(dataManager);
  }
}
