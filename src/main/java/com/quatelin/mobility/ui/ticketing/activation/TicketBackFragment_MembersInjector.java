/*
 * Dagger members injector for TicketBackFragment. It keeps one provider for each injected field,
 * and injectMembers pulls one value from each and writes it into the given fragment. create() is a
 * static factory that does the same as the constructor.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TicketBackFragment's injected fields: the dialog controller through BaseFragment's
 * injector, the DataManager directly.
 */
public final class TicketBackFragment_MembersInjector implements MembersInjector<TicketBackFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TicketBackFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TicketBackFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TicketBackFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TicketBackFragment instance) {
    // The base-class field is written before the fragment's own, in superclass-first order.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so a single field can be set without running the
   * whole injector.
   */
  public static void injectMDataManager(TicketBackFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
