/*
 * Fills the DataManager field of a RoutematchFirebaseMessagingService. injectMembers takes one
 * DataManager from the provider and writes it through the static injectMDataManager, which can
 * also be called on its own with an instance in hand.
 */
package com.quatelin.mobility.service;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field declared by RoutematchFirebaseMessagingService.
 */
public final class RoutematchFirebaseMessagingService_MembersInjector implements MembersInjector<RoutematchFirebaseMessagingService> {
  private final Provider<DataManager> mDataManagerProvider;

  public RoutematchFirebaseMessagingService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RoutematchFirebaseMessagingService> create(Provider<DataManager> mDataManagerProvider) {
    return new RoutematchFirebaseMessagingService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(RoutematchFirebaseMessagingService instance) {
    // Each call of injectMembers requests the DataManager again, so injecting the same service
    // twice asks the provider twice.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(RoutematchFirebaseMessagingService instance, DataManager mDataManager) {
    // Direct assignment requires the field to be visible from this package.
    instance.mDataManager = mDataManager;
  }
}
