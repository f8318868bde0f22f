/*
 * Fills the DataManager and RmDialogController fields of a BaseNavActivity from two providers kept
 * since construction. injectMembers draws one value from each provider per call and passes it to
 * the matching static setter, DataManager first.
 */
package com.quatelin.mobility.ui.base;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields declared by BaseNavActivity.
 */
public final class BaseNavActivity_MembersInjector implements MembersInjector<BaseNavActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  public BaseNavActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
  }

  public static MembersInjector<BaseNavActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider) {
    return new BaseNavActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider);
  }

  @Override
  public void injectMembers(BaseNavActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMRmDialogController(instance, mRmDialogControllerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must stay visible to this package,
   * and a provider that returns null leaves the field null.
   */
  public static void injectMDataManager(BaseNavActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMRmDialogController(BaseNavActivity instance,
      RmDialogController mRmDialogController) {
    instance.mRmDialogController = mRmDialogController;
  }
}
