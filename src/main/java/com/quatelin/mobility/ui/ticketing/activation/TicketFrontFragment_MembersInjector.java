/*
 * Dagger members injector for TicketFrontFragment. It holds a provider for the dialog controller
 * and one for the DataManager. When injectMembers runs, it takes one value from each and stores it
 * in the fragment. create() is an alternative to calling the constructor.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TicketFrontFragment's injected fields: the dialog controller through BaseFragment's
 * injector, the DataManager directly.
 */
public final class TicketFrontFragment_MembersInjector implements MembersInjector<TicketFrontFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TicketFrontFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TicketFrontFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TicketFrontFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TicketFrontFragment instance) {
    // The field inherited from BaseFragment is filled before the subclass's own field.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, so callers can set this one dependency without the
   * full injector.
   */
  public static void injectMDataManager(TicketFrontFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
