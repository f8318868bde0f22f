/*
 * Gives a PaymentFragment its dialog controller, DataManager and CardsPresenter. injectMembers
 * calls get() once on each stored provider and passes the dialog controller to the base fragment's
 * static injector. The data manager and the card presenter are written through this class's own
 * static setters.
 */
package com.quatelin.mobility.ui.purchase;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PaymentFragment and of its base class.
 */
public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  /**
   * Each provider is asked again on every injection, so two fragments get the same object only if
   * its binding is scoped.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  public PaymentFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    return new PaymentFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mCardsPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // If a provider throws, injection stops here and the remaining fields stay unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
  }

  public static void injectMDataManager(PaymentFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Assigns directly, so the field must stay reachable from this package. A null argument is
   * stored as is.
   */
  public static void injectMCardsPresenter(PaymentFragment instance, CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }
}
