/*
 * Gives a ParaAddPassengersFragment its dialog controller, data manager and trip booking
 * presenter. It works the same way as the mobility aids injector in this package. The providers
 * are stored at construction and read in injectMembers. Each value goes to a static setter that
 * assigns one field on the fragment.
 */
package com.quatelin.mobility.ui.paratripbooking.addpassengers;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParaAddPassengersFragment_MembersInjector implements MembersInjector<ParaAddPassengersFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider;

  /**
   * The providers are stored as given without a null check, so a null provider only shows up as a
   * NullPointerException when injectMembers calls get on it.
   */
  public ParaAddPassengersFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mParaTripBookingPresenterProvider = mParaTripBookingPresenterProvider;
  }

  public static MembersInjector<ParaAddPassengersFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider) {
    return new ParaAddPassengersFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mParaTripBookingPresenterProvider);
  }

  @Override
  public void injectMembers(ParaAddPassengersFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMParaTripBookingPresenter(instance, mParaTripBookingPresenterProvider.get());
  }

  public static void injectMDataManager(ParaAddPassengersFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Assigns the presenter directly; because the setter is public and static, a test or another
   * injector can set any presenter here without going through the providers.
   */
  public static void injectMParaTripBookingPresenter(ParaAddPassengersFragment instance,
      ParaTripBookingPresenter mParaTripBookingPresenter) {
    instance.mParaTripBookingPresenter = mParaTripBookingPresenter;
  }
}
