/*
 * Dagger members injector for TicketGroupFrontFragment. Two providers are captured at
 * construction. Each call to injectMembers takes a fresh value from both and assigns them to the
 * fragment's fields. create() is a static shortcut for the constructor.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TicketGroupFrontFragment's injected fields: the dialog controller through BaseFragment's
 * injector, the DataManager directly.
 */
public final class TicketGroupFrontFragment_MembersInjector implements MembersInjector<TicketGroupFrontFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TicketGroupFrontFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TicketGroupFrontFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TicketGroupFrontFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TicketGroupFrontFragment instance) {
    // The dialog controller declared on BaseFragment is set first, then the field declared on this
    // subclass.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Sets the package-private field directly, so this dependency can be assigned on its own without
   * the whole injector.
   */
  public static void injectMDataManager(TicketGroupFrontFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
