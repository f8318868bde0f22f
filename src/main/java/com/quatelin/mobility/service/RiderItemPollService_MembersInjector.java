/*
 * Fills the DataManager field of a RiderItemPollService. injectMembers asks the provider for one
 * DataManager per call and assigns it through the static injectMDataManager.
 */
package com.quatelin.mobility.service;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field declared by RiderItemPollService.
 */
public final class RiderItemPollService_MembersInjector implements MembersInjector<RiderItemPollService> {
  private final Provider<DataManager> mDataManagerProvider;

  public RiderItemPollService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RiderItemPollService> create(Provider<DataManager> mDataManagerProvider) {
    return new RiderItemPollService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(RiderItemPollService instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static so the assignment can be reused without an injector instance. Writing the field
   * directly needs mDataManager to be non-private in this package.
   */
  public static void injectMDataManager(RiderItemPollService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
