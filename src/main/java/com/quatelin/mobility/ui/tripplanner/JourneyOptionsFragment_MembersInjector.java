/*
 * Draws one value from each of three providers per injectMembers call and assigns them in a fixed
 * order: dialog controller via the base-class injector, then data manager, then reservation
 * presenter. Each static setter writes one field and can also be used by itself.
 */
package com.quatelin.mobility.ui.tripplanner;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of JourneyOptionsFragment and of its base class.
 */
public final class JourneyOptionsFragment_MembersInjector implements MembersInjector<JourneyOptionsFragment> {
  /**
   * None of the providers is checked for null here. A null one fails only when injection reaches
   * its get().
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReservationPresenter> mReservationPresenterProvider;

  public JourneyOptionsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mReservationPresenterProvider = mReservationPresenterProvider;
  }

  public static MembersInjector<JourneyOptionsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider) {
    // Only stores the providers; nothing is fetched until injectMembers.
    return new JourneyOptionsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mReservationPresenterProvider);
  }

  @Override
  public void injectMembers(JourneyOptionsFragment instance) {
    // get() is called anew for every fragment injected, so whether fragments share a value is up
    // to each provider.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMReservationPresenter(instance, mReservationPresenterProvider.get());
  }

  public static void injectMDataManager(JourneyOptionsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Assigns the given presenter as is, null included.
   */
  public static void injectMReservationPresenter(JourneyOptionsFragment instance, ReservationPresenter mReservationPresenter) {
    instance.mReservationPresenter = mReservationPresenter;
  }
}
