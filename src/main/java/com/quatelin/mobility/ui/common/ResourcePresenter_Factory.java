package com.quatelin.mobility.ui.common;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ResourcePresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class ResourcePresenter_Factory implements Factory<ResourcePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ResourcePresenter_Factory(
      Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ResourcePresenter get() {
    return new ResourcePresenter(mDataManagerProvider.get());
  }

  public static ResourcePresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new ResourcePresenter_Factory(mDataManagerProvider);
  }

  public static ResourcePresenter newInstance(DataManager mDataManager) {
    return new ResourcePresenter(mDataManager);
  }
}
