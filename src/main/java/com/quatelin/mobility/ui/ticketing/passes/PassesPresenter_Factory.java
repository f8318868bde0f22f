/*
 * Supplies PassesPresenter to the dependency graph. get pulls a DataManager from the provider on
 * each call and hands it to newInstance, which also serves callers that already hold a
 * DataManager.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PassesPresenter from a DataManager provider; every get() makes a new presenter.
 */
public final class PassesPresenter_Factory implements Factory<PassesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PassesPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PassesPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * create only wraps the provider in a factory.
   */
  public static PassesPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PassesPresenter_Factory(dataManagerProvider);
  }

  public static PassesPresenter newInstance(DataManager dataManager) {
    return new PassesPresenter(dataManager);
  }
}
