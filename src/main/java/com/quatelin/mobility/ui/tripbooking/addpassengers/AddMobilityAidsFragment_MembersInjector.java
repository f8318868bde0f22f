/*
 * Holds three providers and, on each injectMembers call, asks each one for a single value and
 * writes it into the fragment. The dialog controller goes through the base-class injector; the
 * data manager and attribute presenter go through the two static setters below, which can also be
 * called alone to set one field.
 */
package com.quatelin.mobility.ui.tripbooking.addpassengers;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AddMobilityAidsFragment and of its base class.
 */
public final class AddMobilityAidsFragment_MembersInjector implements MembersInjector<AddMobilityAidsFragment> {
  /**
   * Stored without a null check. A null provider fails with a NullPointerException only when
   * injectMembers calls get().
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<AttributePresenter> mAttributePresenterProvider;

  public AddMobilityAidsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<AttributePresenter> mAttributePresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mAttributePresenterProvider = mAttributePresenterProvider;
  }

  public static MembersInjector<AddMobilityAidsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<AttributePresenter> mAttributePresenterProvider) {
    // Builds the same injector as the constructor. No provider is called here.
    return new AddMobilityAidsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mAttributePresenterProvider);
  }

  @Override
  public void injectMembers(AddMobilityAidsFragment instance) {
    // The base-class field is set first, then this class's two fields in order. get() runs again
    // for every fragment injected, so whether fragments share a value depends on each provider.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMAttributePresenter(instance, mAttributePresenterProvider.get());
  }

  /**
   * Writes the package-private field as given, null included.
   */
  public static void injectMDataManager(AddMobilityAidsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMAttributePresenter(AddMobilityAidsFragment instance, AttributePresenter mAttributePresenter) {
    instance.mAttributePresenter = mAttributePresenter;
  }
}
