/*
 * Takes one value from each of four providers per injectMembers call and stores them in the
 * fragment. The base-class dialog controller comes first, then the reservation presenter, the
 * service zone presenter and the data manager, in the order the fields are declared. The static
 * setters each assign one field and can be called apart from injectMembers.
 */
package com.quatelin.mobility.ui.tripplanner.pin_drop;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SelectAddressPinDropFragment and of its base class.
 */
public final class SelectAddressPinDropFragment_MembersInjector implements MembersInjector<SelectAddressPinDropFragment> {
  /**
   * Providers are held unchecked. A null one fails only when get() is reached during injection.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ReservationPresenter> mReservationPresenterProvider;

  private final Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SelectAddressPinDropFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mReservationPresenterProvider = mReservationPresenterProvider;
    this.mVisualizedServiceZonePresenterProvider = mVisualizedServiceZonePresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SelectAddressPinDropFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    // Argument order is controller, reservation presenter, zone presenter, data manager, as in the
    // constructor. Nothing is fetched here.
    return new SelectAddressPinDropFragment_MembersInjector(mRmDialogControllerProvider, mReservationPresenterProvider, mVisualizedServiceZonePresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SelectAddressPinDropFragment instance) {
    // A new get() per provider for every fragment injected; whether values are shared depends on
    // each provider.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMReservationPresenter(instance, mReservationPresenterProvider.get());
    injectMVisualizedServiceZonePresenter(instance, mVisualizedServiceZonePresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the presenter into the package-private field as given.
   */
  public static void injectMReservationPresenter(SelectAddressPinDropFragment instance, ReservationPresenter mReservationPresenter) {
    instance.mReservationPresenter = mReservationPresenter;
  }

  public static void injectMVisualizedServiceZonePresenter(SelectAddressPinDropFragment instance, VisualizedServiceZonePresenter mVisualizedServiceZonePresenter) {
    instance.mVisualizedServiceZonePresenter = mVisualizedServiceZonePresenter;
  }

  /**
   * Same direct assignment for the data manager, null included.
   */
  public static void injectMDataManager(SelectAddressPinDropFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
