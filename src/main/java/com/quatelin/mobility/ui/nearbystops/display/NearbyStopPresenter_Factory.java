package com.quatelin.mobility.ui.nearbystops.display;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NearbyStopPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class NearbyStopPresenter_Factory implements Factory<NearbyStopPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NearbyStopPresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NearbyStopPresenter get() {
    return new NearbyStopPresenter(dataManagerProvider.get());
  }

  public static NearbyStopPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new NearbyStopPresenter_Factory(dataManagerProvider);
  }

  public static NearbyStopPresenter newInstance(DataManager dataManager) {
    return new NearbyStopPresenter(dataManager);
  }
}
