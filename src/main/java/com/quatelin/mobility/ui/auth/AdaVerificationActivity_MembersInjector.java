/*
 * Fills the injected fields of an AdaVerificationActivity. The DataManager and RmDialogController
 * belong to the base activity and are set through BaseActivity_MembersInjector. The verification
 * and auth presenters are set through this class's static setters. Each of the four providers is
 * asked once per injectMembers call, base fields first.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AdaVerificationActivity and of its base class.
 */
public final class AdaVerificationActivity_MembersInjector implements MembersInjector<AdaVerificationActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<AdaVerificationPresenter> mAdaVerificationPresenterProvider;

  private final Provider<AuthPresenter> mAuthPresenterProvider;

  public AdaVerificationActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<AdaVerificationPresenter> mAdaVerificationPresenterProvider,
      Provider<AuthPresenter> mAuthPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mAdaVerificationPresenterProvider = mAdaVerificationPresenterProvider;
    this.mAuthPresenterProvider = mAuthPresenterProvider;
  }

  public static MembersInjector<AdaVerificationActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<AdaVerificationPresenter> mAdaVerificationPresenterProvider,
      Provider<AuthPresenter> mAuthPresenterProvider) {
    return new AdaVerificationActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mAdaVerificationPresenterProvider, mAuthPresenterProvider);
  }

  @Override
  public void injectMembers(AdaVerificationActivity instance) {
    // The base class fields are assigned before the activity's own presenters, following the class
    // hierarchy.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    // Presenters are taken from their providers only after the base fields are in place.
    injectMAdaVerificationPresenter(instance, mAdaVerificationPresenterProvider.get());
    injectMAuthPresenter(instance, mAuthPresenterProvider.get());
  }

  /**
   * Static so the presenter can be assigned without an injector instance. The direct write
   * requires the field to be visible within this package.
   */
  public static void injectMAdaVerificationPresenter(AdaVerificationActivity instance, AdaVerificationPresenter mAdaVerificationPresenter) {
    instance.mAdaVerificationPresenter = mAdaVerificationPresenter;
  }

  public static void injectMAuthPresenter(AdaVerificationActivity instance, AuthPresenter mAuthPresenter) {
    instance.mAuthPresenter = mAuthPresenter;
  }
}
