/*
 * Fills the injected fields of a ChangePasswordFragment that already exists. injectMembers asks
 * each of the three providers once per call. It sets the base fragment's dialog controller through
 * that base class's injector, then writes the presenter and the data manager straight into the
 * fragment's fields. The static inject methods let another injector set a single field.
 */
package com.quatelin.mobility.ui.settings.profile.password;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ChangePasswordFragment and of its base class.
 */
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ChangePasswordPresenter> mChangePasswordPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ChangePasswordPresenter> mChangePasswordPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mChangePasswordPresenterProvider = mChangePasswordPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ChangePasswordPresenter> mChangePasswordPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ChangePasswordFragment_MembersInjector(mRmDialogControllerProvider, mChangePasswordPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // The dialog controller field is declared on the base fragment, so the base fragment's
    // injector sets it.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    // A new get() on each injection: if the provider is unscoped, each fragment receives its own
    // presenter.
    injectMChangePasswordPresenter(instance, mChangePasswordPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMChangePasswordPresenter(ChangePasswordFragment instance, ChangePasswordPresenter mChangePasswordPresenter) {
    // A plain field write, which needs the fragment's field to be non-private and the fragment to
    // be in this package.
    instance.mChangePasswordPresenter = mChangePasswordPresenter;
  }

  public static void injectMDataManager(ChangePasswordFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
