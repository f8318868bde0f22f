/*
 * Builds ReservationSummaryPresenter instances for Dagger. get() takes a DataManager from the
 * provider on each call and returns a new presenter, while newInstance builds one from a
 * DataManager passed directly.
 */
package com.quatelin.mobility.ui.reservation;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationSummaryPresenter_Factory implements Factory<ReservationSummaryPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ReservationSummaryPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ReservationSummaryPresenter get() {
    // Nothing is cached here, so each call yields a separate presenter.
    return new ReservationSummaryPresenter(dataManagerProvider.get());
  }

  public static ReservationSummaryPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ReservationSummaryPresenter_Factory(dataManagerProvider);
  }

  public static ReservationSummaryPresenter newInstance(DataManager dataManager) {
    return new ReservationSummaryPresenter(dataManager);
  }
}
