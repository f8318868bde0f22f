/*
 * Fills an AccountProfileFragment's injected fields from three providers taken at construction. On
 * injectMembers the dialog controller goes to the base fragment's static injector. The
 * AccountProfilePresenter and the DataManager are then fetched and written through the static
 * setters in this class.
 */
package com.quatelin.mobility.ui.settings.profile.display;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AccountProfileFragment and of its base class.
 */
public final class AccountProfileFragment_MembersInjector implements MembersInjector<AccountProfileFragment> {
  /**
   * Providers are held, not values. Each injection asks them again, and whether the same object
   * comes back depends on the binding's scope.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<AccountProfilePresenter> mAccountProfilePresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AccountProfileFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<AccountProfilePresenter> mAccountProfilePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mAccountProfilePresenterProvider = mAccountProfilePresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AccountProfileFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<AccountProfilePresenter> mAccountProfilePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AccountProfileFragment_MembersInjector(mRmDialogControllerProvider, mAccountProfilePresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AccountProfileFragment instance) {
    // Fields are filled in this order. If a provider throws, those after it stay unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMAccountProfilePresenter(instance, mAccountProfilePresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * A plain field write with no null check. The fragment field must be visible from this package.
   */
  public static void injectMAccountProfilePresenter(AccountProfileFragment instance, AccountProfilePresenter mAccountProfilePresenter) {
    instance.mAccountProfilePresenter = mAccountProfilePresenter;
  }

  /**
   * Can be used alone to replace the data manager without touching the other fields.
   */
  public static void injectMDataManager(AccountProfileFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
