/*
 * Sets the dialog controller, data manager and trip booking presenter fields on a
 * ParaAddMobilityAidsFragment. The injector holds one provider per field. injectMembers fetches a
 * value from each provider and passes every write to a static setter. The base-class field is set
 * through BaseFragment_MembersInjector.
 */
package com.quatelin.mobility.ui.paratripbooking.addpassengers;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParaAddMobilityAidsFragment_MembersInjector implements MembersInjector<ParaAddMobilityAidsFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider;

  /**
   * The data manager comes before the presenter here, unlike in
   * ParaSelectAddressesFragment_MembersInjector; the two provider types differ, so swapping those
   * arguments fails to compile instead of wiring the wrong value.
   */
  public ParaAddMobilityAidsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mParaTripBookingPresenterProvider = mParaTripBookingPresenterProvider;
  }

  public static MembersInjector<ParaAddMobilityAidsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider) {
    return new ParaAddMobilityAidsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mParaTripBookingPresenterProvider);
  }

  @Override
  public void injectMembers(ParaAddMobilityAidsFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMParaTripBookingPresenter(instance, mParaTripBookingPresenterProvider.get());
  }

  public static void injectMDataManager(ParaAddMobilityAidsFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMParaTripBookingPresenter(ParaAddMobilityAidsFragment instance,
      ParaTripBookingPresenter mParaTripBookingPresenter) {
    instance.mParaTripBookingPresenter = mParaTripBookingPresenter;
  }
}
