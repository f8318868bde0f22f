/*
 * Holds the providers for the three dependencies that ForgotPasswordActivity takes by field
 * injection. injectMembers draws one value from each provider and writes it into the activity:
 * first the two fields BaseActivity declares, through its own injector, then the presenter.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ForgotPasswordActivity and of its base class.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ForgotPasswordPresenter> mForgotPasswordPresenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ForgotPasswordPresenter> mForgotPasswordPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mForgotPasswordPresenterProvider = mForgotPasswordPresenterProvider;
  }

  /**
   * Gives the same result as the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ForgotPasswordPresenter> mForgotPasswordPresenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mForgotPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // The base-class data manager and dialog controller are set before the presenter, and each
    // provider's get() is called once per injection.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMForgotPasswordPresenter(instance, mForgotPasswordPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so ForgotPasswordActivity must keep mForgotPasswordPresenter
   * non-private. Callers can also use it to set the presenter without the providers.
   */
  public static void injectMForgotPasswordPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter mForgotPasswordPresenter) {
    instance.mForgotPasswordPresenter = mForgotPasswordPresenter;
  }
}
