/*
 * Builds FirebasePresenter instances for Dagger from a Provider of DataManager. get asks the
 * provider again on each call and returns a new presenter every time, so nothing is cached. create
 * wraps a provider, and newInstance builds a presenter straight from a DataManager with no
 * provider involved.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePresenter_Factory implements Factory<FirebasePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirebasePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FirebasePresenter get() {
    return new FirebasePresenter(dataManagerProvider.get());
  }

  public static FirebasePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FirebasePresenter_Factory(dataManagerProvider);
  }

  public static FirebasePresenter newInstance(DataManager dataManager) {
    return new FirebasePresenter(dataManager);
  }
}
