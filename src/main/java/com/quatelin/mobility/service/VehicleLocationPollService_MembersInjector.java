/*
 * Fills the DataManager field of a VehicleLocationPollService. injectMembers requests one
 * DataManager from the provider and assigns it through the static injectMDataManager.
 */
package com.quatelin.mobility.service;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field declared by VehicleLocationPollService.
 */
public final class VehicleLocationPollService_MembersInjector implements MembersInjector<VehicleLocationPollService> {
  private final Provider<DataManager> mDataManagerProvider;

  public VehicleLocationPollService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<VehicleLocationPollService> create(Provider<DataManager> mDataManagerProvider) {
    return new VehicleLocationPollService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(VehicleLocationPollService instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static so callers holding a DataManager can set the field without creating an injector. Direct
   * assignment needs mDataManager to be visible within this package.
   */
  public static void injectMDataManager(VehicleLocationPollService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
