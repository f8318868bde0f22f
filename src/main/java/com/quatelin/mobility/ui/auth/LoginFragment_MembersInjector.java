/*
 * Fills LoginFragment's injected fields from providers. The dialog controller declared in
 * BaseFragment is set through that class's injector, and then DataManager is set directly. Each
 * injectMembers call asks both providers again, so whether instances are shared depends on their
 * bindings.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public LoginFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new LoginFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The base class's field is set first, through its own injector, before this class's field.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the field directly, so mDataManager must stay non-private.
   */
  public static void injectMDataManager(LoginFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
