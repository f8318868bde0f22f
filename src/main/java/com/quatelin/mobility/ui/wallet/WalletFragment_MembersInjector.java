/*
 * Pulls one value from each of three providers per injectMembers call. The base-class dialog
 * controller is set first, then the wallet presenter, then the data manager. Each static setter
 * assigns one field and can also be called by itself.
 */
package com.quatelin.mobility.ui.wallet;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of WalletFragment and of its base class.
 */
public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  /**
   * Providers are kept without null checks. A null one fails only when injection calls get().
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<WalletPresenter> mWalletPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public WalletFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<WalletPresenter> mWalletPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<WalletFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<WalletPresenter> mWalletPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    // Only stores the providers; values are fetched later, once per injection.
    return new WalletFragment_MembersInjector(mRmDialogControllerProvider, mWalletPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * The presenter type needs no import because it shares this package. The value is written as
   * given.
   */
  public static void injectMWalletPresenter(WalletFragment instance, WalletPresenter mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }

  /**
   * Direct assignment of the data manager, null included.
   */
  public static void injectMDataManager(WalletFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
