/*
 * Dagger members injector for PassCountFragment. It stores a provider for each injected
 * dependency. When injectMembers runs, it reads one value from each provider and places it in the
 * fragment. create() does the same as the constructor.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PassCountFragment's injected fields: the dialog controller through BaseFragment's
 * injector, the DataManager directly.
 */
public final class PassCountFragment_MembersInjector implements MembersInjector<PassCountFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public PassCountFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<PassCountFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new PassCountFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(PassCountFragment instance) {
    // The superclass's dialog controller is injected before this fragment's own DataManager.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so just this dependency can be set without the rest
   * of the injector.
   */
  public static void injectMDataManager(PassCountFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
