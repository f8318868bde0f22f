/*
 * Holds six providers and, on each injectMembers call, takes one value from each and assigns them
 * in a fixed order. The dialog controller is set through the base-class injector first, followed
 * by the data manager, reservation presenter, fare presenter, attribute presenter and Gson
 * instance. Every static setter writes a single package-private field and can be used alone, for
 * example to set one dependency without a provider.
 */
package com.quatelin.mobility.ui.tripplanner;

import com.google.gson.Gson;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.fare.FarePresenter;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SelectAddressFragment and of its base class.
 */
public final class SelectAddressFragment_MembersInjector implements MembersInjector<SelectAddressFragment> {
  /**
   * All six providers are stored without null checks. A null one fails with a NullPointerException
   * only when injection calls its get().
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReservationPresenter> mReservationPresenterProvider;

  private final Provider<FarePresenter> mFarePresenterProvider;

  private final Provider<AttributePresenter> mAttributePresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public SelectAddressFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<FarePresenter> mFarePresenterProvider,
      Provider<AttributePresenter> mAttributePresenterProvider,
      Provider<Gson> mGsonProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mReservationPresenterProvider = mReservationPresenterProvider;
    this.mFarePresenterProvider = mFarePresenterProvider;
    this.mAttributePresenterProvider = mAttributePresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<SelectAddressFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<FarePresenter> mFarePresenterProvider,
      Provider<AttributePresenter> mAttributePresenterProvider,
      Provider<Gson> mGsonProvider) {
    // Arguments are passed by position in constructor order. No provider is called here.
    return new SelectAddressFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mReservationPresenterProvider, mFarePresenterProvider, mAttributePresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(SelectAddressFragment instance) {
    // get() is called once per provider for each fragment injected, so the same fragment type may
    // receive new or shared values depending on each provider.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMReservationPresenter(instance, mReservationPresenterProvider.get());
    injectMFarePresenter(instance, mFarePresenterProvider.get());
    injectMAttributePresenter(instance, mAttributePresenterProvider.get());
    // The Gson value is stored as the provider returns it; nothing here configures it.
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Each setter below assigns the value as given, null included.
   */
  public static void injectMDataManager(SelectAddressFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMReservationPresenter(SelectAddressFragment instance, ReservationPresenter mReservationPresenter) {
    instance.mReservationPresenter = mReservationPresenter;
  }

  public static void injectMFarePresenter(SelectAddressFragment instance, FarePresenter mFarePresenter) {
    instance.mFarePresenter = mFarePresenter;
  }

  public static void injectMAttributePresenter(SelectAddressFragment instance, AttributePresenter mAttributePresenter) {
    instance.mAttributePresenter = mAttributePresenter;
  }

  public static void injectMGson(SelectAddressFragment instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
