/*
 * Creates RiderItemPresenter instances for dependency injection: get() builds a new presenter from
 * the DataManager that the provider supplies, while newInstance takes a DataManager directly.
 */
package com.quatelin.mobility.ui.rideritem;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RiderItemPresenter_Factory implements Factory<RiderItemPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RiderItemPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RiderItemPresenter get() {
    // The provider is queried again on each call, and every call returns a new presenter.
    return new RiderItemPresenter(dataManagerProvider.get());
  }

  public static RiderItemPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RiderItemPresenter_Factory(dataManagerProvider);
  }

  public static RiderItemPresenter newInstance(DataManager manager) {
    return new RiderItemPresenter(manager);
  }
}
