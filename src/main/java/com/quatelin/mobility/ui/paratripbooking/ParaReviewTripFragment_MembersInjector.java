/*
 * Wires four dependencies into a ParaReviewTripFragment: the base fragment's dialog controller, a
 * trip booking presenter, a wallet presenter and a data manager. The constructor only stores the
 * providers, and nothing is fetched until injectMembers. That method calls get on each provider in
 * turn and hands each result to a static setter that assigns the matching fragment field. The
 * base-class field goes through BaseFragment_MembersInjector, the same setter the other fragment
 * injectors here use.
 */
package com.quatelin.mobility.ui.paratripbooking;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.wallet.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParaReviewTripFragment_MembersInjector implements MembersInjector<ParaReviewTripFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider;

  private final Provider<WalletPresenter> mWalletPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ParaReviewTripFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider,
      Provider<WalletPresenter> mWalletPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mParaTripBookingPresenterProvider = mParaTripBookingPresenterProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Same as calling the constructor, with the providers in the same order: dialog controller,
   * booking presenter, wallet presenter, data manager.
   */
  public static MembersInjector<ParaReviewTripFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ParaTripBookingPresenter> mParaTripBookingPresenterProvider,
      Provider<WalletPresenter> mWalletPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ParaReviewTripFragment_MembersInjector(mRmDialogControllerProvider, mParaTripBookingPresenterProvider, mWalletPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ParaReviewTripFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMParaTripBookingPresenter(instance, mParaTripBookingPresenterProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMParaTripBookingPresenter(ParaReviewTripFragment instance,
      ParaTripBookingPresenter mParaTripBookingPresenter) {
    instance.mParaTripBookingPresenter = mParaTripBookingPresenter;
  }

  public static void injectMWalletPresenter(ParaReviewTripFragment instance,
      WalletPresenter mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }

  /**
   * Writes the field directly, so a null instance throws NullPointerException.
   */
  public static void injectMDataManager(ParaReviewTripFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
