/*
 * Takes one value from each of three providers per injectMembers call. The base-class dialog
 * controller is set first, then the data manager, then the reservation summary presenter. Each
 * static setter assigns a single field and can be used alone.
 */
package com.quatelin.mobility.ui.trips;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.reservation.ReservationSummaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of MyTripsFragment and of its base class.
 */
public final class MyTripsFragment_MembersInjector implements MembersInjector<MyTripsFragment> {
  /**
   * Stored without null checks. A null provider fails with a NullPointerException only at
   * injection.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReservationSummaryPresenter> mReservationSummaryPresenterProvider;

  public MyTripsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationSummaryPresenter> mReservationSummaryPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mReservationSummaryPresenterProvider = mReservationSummaryPresenterProvider;
  }

  public static MembersInjector<MyTripsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationSummaryPresenter> mReservationSummaryPresenterProvider) {
    // Same as the constructor. No provider is called until injectMembers.
    return new MyTripsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mReservationSummaryPresenterProvider);
  }

  @Override
  public void injectMembers(MyTripsFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    // Called after the data manager is set; each injection takes a fresh get(), so sharing depends
    // on the provider.
    injectMReservationSummaryPresenter(instance, mReservationSummaryPresenterProvider.get());
  }

  public static void injectMDataManager(MyTripsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Assigns the presenter as given, null included.
   */
  public static void injectMReservationSummaryPresenter(MyTripsFragment instance, ReservationSummaryPresenter mReservationSummaryPresenter) {
    instance.mReservationSummaryPresenter = mReservationSummaryPresenter;
  }
}
