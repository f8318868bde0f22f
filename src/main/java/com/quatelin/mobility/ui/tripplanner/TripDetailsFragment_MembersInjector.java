/*
 * Fills the four injectable fields of a TripDetailsFragment from providers kept since
 * construction. injectMembers calls get() on each provider and passes the value to a setter: the
 * dialog controller goes through BaseFragment_MembersInjector, and the other three go through
 * static setters in this class. Those setters can also be used alone to assign one field, and they
 * assign null without complaint.
 */
package com.quatelin.mobility.ui.tripplanner;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.rideritem.RiderItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailsFragment_MembersInjector implements MembersInjector<TripDetailsFragment> {
  /**
   * The stored providers are resolved anew on every injectMembers call, never cached here.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReservationPresenter> mReservationPresenterProvider;

  private final Provider<RiderItemPresenter> mRiderItemPresenterProvider;

  /**
   * Keeps the providers as passed. A null one fails only later, when injectMembers calls get() on
   * it.
   */
  public TripDetailsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<RiderItemPresenter> mRiderItemPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mReservationPresenterProvider = mReservationPresenterProvider;
    this.mRiderItemPresenterProvider = mRiderItemPresenterProvider;
  }

  /**
   * Same as calling the constructor. The four distinct Provider types mean misordered arguments
   * will not compile.
   */
  public static MembersInjector<TripDetailsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<RiderItemPresenter> mRiderItemPresenterProvider) {
    return new TripDetailsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mReservationPresenterProvider, mRiderItemPresenterProvider);
  }

  @Override
  public void injectMembers(TripDetailsFragment instance) {
    // The base class field is written first through the base injector. Then the three subclass
    // fields follow in order, and an exception from any get() leaves the remaining fields unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMReservationPresenter(instance, mReservationPresenterProvider.get());
    injectMRiderItemPresenter(instance, mRiderItemPresenterProvider.get());
  }

  /**
   * Writes the field directly. It must be visible from this package, and null is stored as given.
   */
  public static void injectMDataManager(TripDetailsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMReservationPresenter(TripDetailsFragment instance,
      ReservationPresenter mReservationPresenter) {
    instance.mReservationPresenter = mReservationPresenter;
  }

  public static void injectMRiderItemPresenter(TripDetailsFragment instance,
      RiderItemPresenter mRiderItemPresenter) {
    instance.mRiderItemPresenter = mRiderItemPresenter;
  }
}
