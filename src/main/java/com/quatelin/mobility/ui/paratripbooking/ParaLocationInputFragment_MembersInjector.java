/*
 * Sets the injected fields of a ParaLocationInputFragment through Dagger. injectMembers reads each
 * of the three providers once per call and hands the values to setters: the dialog controller goes
 * through the base class's injector, while the presenter and the data manager are assigned
 * directly. The public static setters can also be called on their own to set a single field
 * without an injector instance.
 */
package com.quatelin.mobility.ui.paratripbooking;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ParaLocationInputFragment and of its base class.
 */
public final class ParaLocationInputFragment_MembersInjector implements MembersInjector<ParaLocationInputFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ParaLocationInputFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mParaTripBookingPresenterProvider = mParaTripBookingPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ParaLocationInputFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ParaLocationInputFragment_MembersInjector(mRmDialogControllerProvider, mParaTripBookingPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ParaLocationInputFragment instance) {
    // The dialog controller field is declared in the base class, so its own injector sets it
    // rather than this class.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMParaTripBookingPresenter(instance, mParaTripBookingPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private in ParaLocationInputFragment
   * for this to compile.
   */
  public static void injectMParaTripBookingPresenter(ParaLocationInputFragment instance, ParaTripBookingPresenter mParaTripBookingPresenter) {
    instance.mParaTripBookingPresenter = mParaTripBookingPresenter;
  }

  public static void injectMDataManager(ParaLocationInputFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
