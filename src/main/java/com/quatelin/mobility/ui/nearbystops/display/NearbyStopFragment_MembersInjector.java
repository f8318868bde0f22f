/*
 * Dagger members injector for NearbyStopFragment. It holds providers for the dialog controller,
 * the DataManager and the fragment's NearbyStopPresenter. injectMembers asks each provider once
 * per call, sets the base-class dialog controller through the base injector, and then sets the
 * DataManager and the presenter.
 */
package com.quatelin.mobility.ui.nearbystops.display;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of NearbyStopFragment and of its base class.
 */
public final class NearbyStopFragment_MembersInjector implements MembersInjector<NearbyStopFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<NearbyStopPresenter> mNearbyStopPresenterProvider;

  public NearbyStopFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<NearbyStopPresenter> mNearbyStopPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mNearbyStopPresenterProvider = mNearbyStopPresenterProvider;
  }

  public static MembersInjector<NearbyStopFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<NearbyStopPresenter> mNearbyStopPresenterProvider) {
    return new NearbyStopFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mNearbyStopPresenterProvider);
  }

  @Override
  public void injectMembers(NearbyStopFragment instance) {
    // The base-class field is set first. Here the DataManager comes before the presenter, the
    // reverse of the stop detail injector, because it follows this constructor's parameter order.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMNearbyStopPresenter(instance, mNearbyStopPresenterProvider.get());
  }

  public static void injectMDataManager(NearbyStopFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Both static setters only assign their field. They let other injection code set one field when
   * it already holds the value.
   */
  public static void injectMNearbyStopPresenter(NearbyStopFragment instance, NearbyStopPresenter mNearbyStopPresenter) {
    instance.mNearbyStopPresenter = mNearbyStopPresenter;
  }
}
