/*
 * Fills a SecretMenuActivity's injected fields. The DataManager and the dialog controller are
 * handed to the base activity's static injectors, and the SecretMenuPresenter is written by the
 * one setter here. Providers are stored at construction, and each is asked once per injectMembers
 * call.
 */
package com.quatelin.mobility.ui.secretmenu;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SecretMenuActivity and of its base class.
 */
public final class SecretMenuActivity_MembersInjector implements MembersInjector<SecretMenuActivity> {
  /**
   * Holding providers means nothing is fetched until injection, and each injection fetches again.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<SecretMenuPresenter> mSecretMenuPresenterProvider;

  public SecretMenuActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<SecretMenuPresenter> mSecretMenuPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mSecretMenuPresenterProvider = mSecretMenuPresenterProvider;
  }

  public static MembersInjector<SecretMenuActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<SecretMenuPresenter> mSecretMenuPresenterProvider) {
    return new SecretMenuActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mSecretMenuPresenterProvider);
  }

  @Override
  public void injectMembers(SecretMenuActivity instance) {
    // Both base-class fields are set before the presenter. If the presenter's provider throws, the
    // activity keeps those two values and its presenter field stays unset.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMSecretMenuPresenter(instance, mSecretMenuPresenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectMSecretMenuPresenter(SecretMenuActivity instance, SecretMenuPresenter mSecretMenuPresenter) {
    instance.mSecretMenuPresenter = mSecretMenuPresenter;
  }
}
