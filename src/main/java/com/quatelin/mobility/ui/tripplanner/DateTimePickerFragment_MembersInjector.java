/*
 * On each injectMembers call, draws one value from each of two providers. It sets the base-class
 * dialog controller first, then the fragment's data manager.
 */
package com.quatelin.mobility.ui.tripplanner;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of DateTimePickerFragment and of its base class.
 */
public final class DateTimePickerFragment_MembersInjector implements MembersInjector<DateTimePickerFragment> {
  /**
   * Held unchecked. A null provider fails with a NullPointerException only when injection calls
   * get().
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public DateTimePickerFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<DateTimePickerFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    // Builds the same injector as the constructor. No provider is called yet.
    return new DateTimePickerFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(DateTimePickerFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, null included. It can be called alone.
   */
  public static void injectMDataManager(DateTimePickerFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
