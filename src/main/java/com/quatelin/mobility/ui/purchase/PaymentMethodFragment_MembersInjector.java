/*
 * Injects a PaymentMethodFragment with a dialog controller, a DataManager and a CardsPresenter.
 * The constructor only stores the providers. injectMembers draws one value from each and writes it
 * to the fragment, with the base-class field going through the base fragment's static injector.
 */
package com.quatelin.mobility.ui.purchase;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PaymentMethodFragment and of its base class.
 */
public final class PaymentMethodFragment_MembersInjector implements MembersInjector<PaymentMethodFragment> {
  /**
   * No value is cached here; the provider is asked afresh on every injectMembers call.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  public PaymentMethodFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
  }

  public static MembersInjector<PaymentMethodFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    return new PaymentMethodFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mCardsPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodFragment instance) {
    // Fetches happen in this order, so a failure in a later provider still leaves the earlier
    // fields set.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
  }

  public static void injectMDataManager(PaymentMethodFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * A plain field write, usable on its own to set the presenter without the providers.
   */
  public static void injectMCardsPresenter(PaymentMethodFragment instance, CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }
}
