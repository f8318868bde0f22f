/*
 * Fills the injected fields of an AccountProfileEditFragment that already exists, using three
 * providers. injectMembers asks each provider once per call. It passes the dialog controller to
 * the base fragment's injector first, then writes the data manager and the edit presenter straight
 * into the fragment's fields. The static inject methods let another injector set those same fields
 * one at a time.
 */
package com.quatelin.mobility.ui.settings.profile.edit;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AccountProfileEditFragment and of its base class.
 */
public final class AccountProfileEditFragment_MembersInjector implements MembersInjector<AccountProfileEditFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<AccountProfileEditPresenter> mAccountProfileEditPresenterProvider;

  public AccountProfileEditFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<AccountProfileEditPresenter> mAccountProfileEditPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mAccountProfileEditPresenterProvider = mAccountProfileEditPresenterProvider;
  }

  public static MembersInjector<AccountProfileEditFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<AccountProfileEditPresenter> mAccountProfileEditPresenterProvider) {
    return new AccountProfileEditFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mAccountProfileEditPresenterProvider);
  }

  @Override
  public void injectMembers(AccountProfileEditFragment instance) {
    // The dialog controller field belongs to the base fragment, so the base fragment's injector
    // sets it.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    // The presenter is fetched from its provider on every injectMembers call, so an unscoped
    // provider gives each fragment its own presenter.
    injectMAccountProfileEditPresenter(instance, mAccountProfileEditPresenterProvider.get());
  }

  public static void injectMDataManager(AccountProfileEditFragment instance, DataManager mDataManager) {
    // A plain field write, which works only because the fragment's field is not private and the
    // fragment is in this package.
    instance.mDataManager = mDataManager;
  }

  public static void injectMAccountProfileEditPresenter(AccountProfileEditFragment instance, AccountProfileEditPresenter mAccountProfileEditPresenter) {
    instance.mAccountProfileEditPresenter = mAccountProfileEditPresenter;
  }
}
