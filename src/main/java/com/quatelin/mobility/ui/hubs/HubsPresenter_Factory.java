/*
 * Builds HubsPresenter instances for dependency injection from a DataManager provider and a
 * Context provider. get asks both providers on every call and passes the results to newInstance,
 * so each call constructs a new presenter. The static create and newInstance methods let callers
 * build a factory or a presenter directly.
 */
package com.quatelin.mobility.ui.hubs;

import android.content.Context;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HubsPresenter_Factory implements Factory<HubsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public HubsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HubsPresenter get() {
    return newInstance(dataManagerProvider.get(), contextProvider.get());
  }

  public static HubsPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new HubsPresenter_Factory(dataManagerProvider, contextProvider);
  }

  public static HubsPresenter newInstance(DataManager dataManager, Context context) {
    return new HubsPresenter(dataManager, context);
  }
}
