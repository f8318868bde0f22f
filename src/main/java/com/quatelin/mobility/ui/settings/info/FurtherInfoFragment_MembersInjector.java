/*
 * Gives a FurtherInfoFragment its dialog controller, FurtherInfoPresenter and DataManager. The
 * constructor stores three providers, and injectMembers asks each for a value. The dialog
 * controller goes to the base fragment's static injector, and the presenter and data manager are
 * written with the static setters below.
 */
package com.quatelin.mobility.ui.settings.info;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of FurtherInfoFragment and of its base class.
 */
public final class FurtherInfoFragment_MembersInjector implements MembersInjector<FurtherInfoFragment> {
  /**
   * Stored as a provider, so a value is fetched only during injection, and anew each time.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<FurtherInfoPresenter> mFurtherInfoPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  /**
   * create passes its arguments straight to this constructor in the same order.
   */
  public FurtherInfoFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<FurtherInfoPresenter> mFurtherInfoPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mFurtherInfoPresenterProvider = mFurtherInfoPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<FurtherInfoFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<FurtherInfoPresenter> mFurtherInfoPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new FurtherInfoFragment_MembersInjector(mRmDialogControllerProvider, mFurtherInfoPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(FurtherInfoFragment instance) {
    // The order of fetches is fixed here. A provider that throws leaves the later fields unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMFurtherInfoPresenter(instance, mFurtherInfoPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Direct assignment, so the fragment field has to stay visible from this package. Either setter
   * can be called alone.
   */
  public static void injectMFurtherInfoPresenter(FurtherInfoFragment instance, FurtherInfoPresenter mFurtherInfoPresenter) {
    instance.mFurtherInfoPresenter = mFurtherInfoPresenter;
  }

  public static void injectMDataManager(FurtherInfoFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
