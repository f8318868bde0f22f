/*
 * Dagger members injector for StopDetailFragment. It holds providers for the dialog controller,
 * the fragment's StopDetailPresenter and the DataManager. injectMembers asks each provider once
 * per call, sets the base-class dialog controller through the base injector, and then sets the
 * presenter and the DataManager.
 */
package com.quatelin.mobility.ui.nearbystops.detail;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of StopDetailFragment and of its base class.
 */
public final class StopDetailFragment_MembersInjector implements MembersInjector<StopDetailFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<StopDetailPresenter> mStopDetailPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public StopDetailFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<StopDetailPresenter> mStopDetailPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mStopDetailPresenterProvider = mStopDetailPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<StopDetailFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<StopDetailPresenter> mStopDetailPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new StopDetailFragment_MembersInjector(mRmDialogControllerProvider, mStopDetailPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(StopDetailFragment instance) {
    // The base-class field is set first, then the presenter, then the DataManager, matching the
    // order of the constructor's parameters.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMStopDetailPresenter(instance, mStopDetailPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Both static setters only assign their field. They let other injection code set one field when
   * it already holds the value.
   */
  public static void injectMStopDetailPresenter(StopDetailFragment instance, StopDetailPresenter mStopDetailPresenter) {
    instance.mStopDetailPresenter = mStopDetailPresenter;
  }

  public static void injectMDataManager(StopDetailFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
