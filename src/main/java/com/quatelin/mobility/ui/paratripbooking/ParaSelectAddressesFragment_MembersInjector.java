/*
 * Injects a ParaSelectAddressesFragment with the base dialog controller, a trip booking presenter
 * and a data manager. The providers are kept from construction and queried only inside
 * injectMembers, with one get per field on each call. Injecting the same fragment twice therefore
 * replaces each field with whatever the providers return the second time.
 */
package com.quatelin.mobility.ui.paratripbooking;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParaSelectAddressesFragment_MembersInjector implements MembersInjector<ParaSelectAddressesFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  /**
   * Same presenter type as the review-trip and passenger screens receive; the binding's scope, not
   * this class, decides whether they share one instance.
   */
  private final Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ParaSelectAddressesFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mParaTripBookingPresenterProvider = mParaTripBookingPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ParaSelectAddressesFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ParaSelectAddressesFragment_MembersInjector(mRmDialogControllerProvider, mParaTripBookingPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ParaSelectAddressesFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMParaTripBookingPresenter(instance, mParaTripBookingPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Public and static, so a caller can set this field on its own without building an injector.
   */
  public static void injectMParaTripBookingPresenter(ParaSelectAddressesFragment instance,
      ParaTripBookingPresenter mParaTripBookingPresenter) {
    instance.mParaTripBookingPresenter = mParaTripBookingPresenter;
  }

  public static void injectMDataManager(ParaSelectAddressesFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
