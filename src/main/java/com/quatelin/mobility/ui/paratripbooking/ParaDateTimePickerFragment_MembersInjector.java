/*
 * Fills the injectable fields of a ParaDateTimePickerFragment from two providers that the injector
 * stores when it is built. injectMembers takes one value from each provider and writes it straight
 * into the fragment. It sets the dialog controller declared by the base fragment first, then the
 * data manager.
 */
package com.quatelin.mobility.ui.paratripbooking;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParaDateTimePickerFragment_MembersInjector implements MembersInjector<ParaDateTimePickerFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ParaDateTimePickerFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ParaDateTimePickerFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ParaDateTimePickerFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ParaDateTimePickerFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the direct assignment needs
   * mDataManager to be visible from this package.
   */
  public static void injectMDataManager(ParaDateTimePickerFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
