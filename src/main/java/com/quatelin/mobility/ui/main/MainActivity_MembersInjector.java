/*
 * Sets every injected field of MainActivity from the providers it holds, including the fields
 * declared by its base activities. Dagger builds it through create or the constructor and calls
 * injectMembers, which fills the base class fields first and then MainActivity's own. Each get()
 * call is separate, so the DataManager provider is asked three times and the dialog controller
 * provider twice; whether these return the same object depends on the binding's scope. The static
 * inject methods write fields directly, which requires those fields to be visible from this
 * package.
 */
package com.quatelin.mobility.ui.main;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;
import com.quatelin.mobility.ui.base.BaseNavActivity_MembersInjector;
import com.quatelin.mobility.ui.common.FirebasePresenter;
import com.quatelin.mobility.ui.secretmenu.SecretMenuPresenter;
import com.quatelin.mobility.ui.wallet.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<MainPresenter> mMainPresenterProvider;

  private final Provider<SecretMenuPresenter> mSecretMenuPresenterProvider;

  private final Provider<FirebasePresenter> mFirebasePresenterProvider;

  private final Provider<WalletPresenter> mWalletPresenterProvider;

  /**
   * Keeps the providers only; nothing is resolved until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<MainPresenter> mMainPresenterProvider,
      Provider<SecretMenuPresenter> mSecretMenuPresenterProvider,
      Provider<FirebasePresenter> mFirebasePresenterProvider,
      Provider<WalletPresenter> mWalletPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mMainPresenterProvider = mMainPresenterProvider;
    this.mSecretMenuPresenterProvider = mSecretMenuPresenterProvider;
    this.mFirebasePresenterProvider = mFirebasePresenterProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
  }

  /**
   * Same as the constructor, for callers that use the static factory.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<MainPresenter> mMainPresenterProvider,
      Provider<SecretMenuPresenter> mSecretMenuPresenterProvider,
      Provider<FirebasePresenter> mFirebasePresenterProvider,
      Provider<WalletPresenter> mWalletPresenterProvider) {
    return new MainActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mMainPresenterProvider, mSecretMenuPresenterProvider, mFirebasePresenterProvider, mWalletPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base class fields are set before MainActivity's, and MainActivity's own mDataManager gets a
    // separate get() from the same provider.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    BaseNavActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseNavActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMMainPresenter(instance, mMainPresenterProvider.get());
    injectMSecretMenuPresenter(instance, mSecretMenuPresenterProvider.get());
    injectMFirebasePresenter(instance, mFirebasePresenterProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
  }

  public static void injectMDataManager(MainActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMMainPresenter(MainActivity instance, MainPresenter mMainPresenter) {
    instance.mMainPresenter = mMainPresenter;
  }

  public static void injectMSecretMenuPresenter(MainActivity instance,
      SecretMenuPresenter mSecretMenuPresenter) {
    instance.mSecretMenuPresenter = mSecretMenuPresenter;
  }

  public static void injectMFirebasePresenter(MainActivity instance,
      FirebasePresenter mFirebasePresenter) {
    instance.mFirebasePresenter = mFirebasePresenter;
  }

  public static void injectMWalletPresenter(MainActivity instance,
      WalletPresenter mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }
}
