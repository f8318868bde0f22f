/*
 * Dagger members injector for SyncService: injectMembers takes a DataManager from the provider and
 * assigns it to the service's package-visible field.
 */
package com.quatelin.mobility.data;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field declared by SyncService.
 */
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<DataManager> mDataManagerProvider;

  public SyncService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SyncService> create(Provider<DataManager> mDataManagerProvider) {
    return new SyncService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // get() is called on every injection, so whether services share one DataManager depends on the
    // provider.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(SyncService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
