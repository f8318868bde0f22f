/*
 * Supplies PassSummaryFragment's dependencies. injectMembers takes one value from each of the
 * three providers and assigns it: BaseFragment's dialog controller first, then DataManager and
 * PassesPresenter through the static setters here. The setters assign the package-private fields
 * directly, so they can also be used on their own with values already in hand. create only
 * forwards the providers to the constructor.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PassSummaryFragment's injected fields: the dialog controller through BaseFragment's
 * injector, the DataManager and the PassesPresenter directly.
 */
public final class PassSummaryFragment_MembersInjector implements MembersInjector<PassSummaryFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PassesPresenter> mPassesPresenterProvider;

  public PassSummaryFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PassesPresenter> mPassesPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPassesPresenterProvider = mPassesPresenterProvider;
  }

  public static MembersInjector<PassSummaryFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PassesPresenter> mPassesPresenterProvider) {
    return new PassSummaryFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mPassesPresenterProvider);
  }

  @Override
  public void injectMembers(PassSummaryFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPassesPresenter(instance, mPassesPresenterProvider.get());
  }

  public static void injectMDataManager(PassSummaryFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPassesPresenter(PassSummaryFragment instance, PassesPresenter mPassesPresenter) {
    instance.mPassesPresenter = mPassesPresenter;
  }
}
