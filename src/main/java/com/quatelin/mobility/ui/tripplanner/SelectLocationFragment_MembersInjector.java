/*
 * Fills the injectable fields of a SelectLocationFragment from seven providers that are kept from
 * construction onward. injectMembers calls get() on each provider and passes the result to a
 * static setter that writes a single field. The dialog controller field goes through
 * BaseFragment_MembersInjector's setter. The other six go through the setters in this class. Those
 * static setters can also be called on their own, without any provider, to set one field directly.
 * Whether a get() returns a new or a shared object is decided by how each provider was bound, not
 * by this class.
 */
package com.quatelin.mobility.ui.tripplanner;

import com.google.gson.Gson;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.hubs.HubsPresenter;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.service.ServicePresenter;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationFragment_MembersInjector implements MembersInjector<SelectLocationFragment> {
  /**
   * Providers are stored unresolved, so each injectMembers call asks every provider again instead
   * of reusing a value from an earlier injection.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReservationPresenter> mReservationPresenterProvider;

  private final Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider;

  private final Provider<ServicePresenter> mServicePresenterProvider;

  private final Provider<HubsPresenter> mHubsPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider only shows up as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public SelectLocationFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider,
      Provider<ServicePresenter> mServicePresenterProvider,
      Provider<HubsPresenter> mHubsPresenterProvider,
      Provider<Gson> mGsonProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mReservationPresenterProvider = mReservationPresenterProvider;
    this.mVisualizedServiceZonePresenterProvider = mVisualizedServiceZonePresenterProvider;
    this.mServicePresenterProvider = mServicePresenterProvider;
    this.mHubsPresenterProvider = mHubsPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * A static factory equal to the constructor. Every parameter has a distinct Provider type, so a
   * swapped argument fails to compile instead of wiring the wrong field.
   */
  public static MembersInjector<SelectLocationFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider,
      Provider<ServicePresenter> mServicePresenterProvider,
      Provider<HubsPresenter> mHubsPresenterProvider,
      Provider<Gson> mGsonProvider) {
    return new SelectLocationFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mReservationPresenterProvider, mVisualizedServiceZonePresenterProvider, mServicePresenterProvider, mHubsPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(SelectLocationFragment instance) {
    // The dialog controller field is written by the base fragment's injector rather than by a
    // setter in this class. It is set first, before the subclass fields.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    // The fields are filled one at a time in this order. If any get() throws, the fields before it
    // are already written and the later ones are left unchanged.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMReservationPresenter(instance, mReservationPresenterProvider.get());
    injectMVisualizedServiceZonePresenter(instance, mVisualizedServiceZonePresenterProvider.get());
    injectMServicePresenter(instance, mServicePresenterProvider.get());
    injectMHubsPresenter(instance, mHubsPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null clears it. The field must not
   * be private for this package to reach it.
   */
  public static void injectMDataManager(SelectLocationFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMReservationPresenter(SelectLocationFragment instance,
      ReservationPresenter mReservationPresenter) {
    instance.mReservationPresenter = mReservationPresenter;
  }

  public static void injectMVisualizedServiceZonePresenter(SelectLocationFragment instance,
      VisualizedServiceZonePresenter mVisualizedServiceZonePresenter) {
    instance.mVisualizedServiceZonePresenter = mVisualizedServiceZonePresenter;
  }

  public static void injectMServicePresenter(SelectLocationFragment instance,
      ServicePresenter mServicePresenter) {
    instance.mServicePresenter = mServicePresenter;
  }

  public static void injectMHubsPresenter(SelectLocationFragment instance,
      HubsPresenter mHubsPresenter) {
    instance.mHubsPresenter = mHubsPresenter;
  }

  /**
   * Like the other setters, this overwrites whatever Gson instance the fragment already held.
   */
  public static void injectMGson(SelectLocationFragment instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
