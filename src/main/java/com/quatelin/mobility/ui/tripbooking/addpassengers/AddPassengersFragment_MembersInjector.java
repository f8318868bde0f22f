/*
 * Keeps two providers and, per injectMembers call, takes one value from each. The dialog
 * controller is stored through the base-class injector, then the data manager through the static
 * setter below.
 */
package com.quatelin.mobility.ui.tripbooking.addpassengers;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AddPassengersFragment and of its base class.
 */
public final class AddPassengersFragment_MembersInjector implements MembersInjector<AddPassengersFragment> {
  /**
   * Stored unchecked. A null provider fails with a NullPointerException only when get() is called
   * during injection.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AddPassengersFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Same result as the constructor. Nothing is fetched from the providers until injection.
   */
  public static MembersInjector<AddPassengersFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AddPassengersFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AddPassengersFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the field as given, null included. It can be called alone to set just this field.
   */
  public static void injectMDataManager(AddPassengersFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
