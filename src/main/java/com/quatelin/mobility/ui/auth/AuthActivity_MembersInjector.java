/*
 * Holds one provider per dependency that AuthActivity takes by field injection. In injectMembers
 * it draws a value from each provider and writes it into the activity, base-class fields first and
 * AuthActivity's own fields after. The static inject methods set one field each, so the same
 * writes can be made without an instance of this class.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;
import com.quatelin.mobility.ui.secretmenu.SecretMenuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AuthActivity and of its base class.
 */
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<AuthPresenter> mAuthPresenterProvider;

  private final Provider<SecretMenuPresenter> mSecretMenuPresenterProvider;

  public AuthActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<AuthPresenter> mAuthPresenterProvider,
      Provider<SecretMenuPresenter> mSecretMenuPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mAuthPresenterProvider = mAuthPresenterProvider;
    this.mSecretMenuPresenterProvider = mSecretMenuPresenterProvider;
  }

  /**
   * Gives the same result as the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<AuthActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<AuthPresenter> mAuthPresenterProvider,
      Provider<SecretMenuPresenter> mSecretMenuPresenterProvider) {
    return new AuthActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mAuthPresenterProvider, mSecretMenuPresenterProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // The base-class fields go first, so they are in place before the subclass fields are written.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMAuthPresenter(instance, mAuthPresenterProvider.get());
    injectMSecretMenuPresenter(instance, mSecretMenuPresenterProvider.get());
    // The data manager provider is asked a second time here. Whether both calls return the same
    // object depends on how that provider is scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the field directly, so these fields on AuthActivity must not be private.
   */
  public static void injectMAuthPresenter(AuthActivity instance, AuthPresenter mAuthPresenter) {
    instance.mAuthPresenter = mAuthPresenter;
  }

  public static void injectMSecretMenuPresenter(AuthActivity instance, SecretMenuPresenter mSecretMenuPresenter) {
    instance.mSecretMenuPresenter = mSecretMenuPresenter;
  }

  public static void injectMDataManager(AuthActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
