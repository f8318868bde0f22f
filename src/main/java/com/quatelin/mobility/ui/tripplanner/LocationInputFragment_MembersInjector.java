/*
 * Draws one value from each of three providers on every injectMembers call. The base-class dialog
 * controller is set first; in this class the service zone presenter is then set before the data
 * manager, matching the field order below. Each static setter assigns one field and can be called
 * on its own.
 */
package com.quatelin.mobility.ui.tripplanner;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of LocationInputFragment and of its base class.
 */
public final class LocationInputFragment_MembersInjector implements MembersInjector<LocationInputFragment> {
  /**
   * Providers are kept without null checks. A null one surfaces as a NullPointerException at
   * injection, not here.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public LocationInputFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mVisualizedServiceZonePresenterProvider = mVisualizedServiceZonePresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LocationInputFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<VisualizedServiceZonePresenter> mVisualizedServiceZonePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    // Argument order is controller, zone presenter, data manager, the same as the constructor.
    // Nothing is fetched yet.
    return new LocationInputFragment_MembersInjector(mRmDialogControllerProvider, mVisualizedServiceZonePresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(LocationInputFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    // A fresh get() per injection; how many instances exist depends on the provider.
    injectMVisualizedServiceZonePresenter(instance, mVisualizedServiceZonePresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the package-private field as given, null included.
   */
  public static void injectMVisualizedServiceZonePresenter(LocationInputFragment instance, VisualizedServiceZonePresenter mVisualizedServiceZonePresenter) {
    instance.mVisualizedServiceZonePresenter = mVisualizedServiceZonePresenter;
  }

  /**
   * Same direct assignment, with no check on the value.
   */
  public static void injectMDataManager(LocationInputFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
