/*
 * Injects four fields into a PaymentCardsListFragment: the base fragment's dialog controller, then
 * a CardsPresenter, the DataManager and a PaymentPresenter. This way the list screen holds both a
 * card presenter and a payment presenter. Providers arrive through the constructor or create in a
 * fixed parameter order, and each is asked for a value only when injectMembers runs.
 */
package com.quatelin.mobility.ui.purchase;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.payment.PaymentPresenter;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PaymentCardsListFragment and of its base class.
 */
public final class PaymentCardsListFragment_MembersInjector implements MembersInjector<PaymentCardsListFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentPresenter> mPaymentPresenterProvider;

  /**
   * Providers are stored without calling get(), so building the injector fetches nothing.
   */
  public PaymentCardsListFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
  }

  public static MembersInjector<PaymentCardsListFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    return new PaymentCardsListFragment_MembersInjector(mRmDialogControllerProvider, mCardsPresenterProvider, mDataManagerProvider, mPaymentPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentCardsListFragment instance) {
    // Values are fetched and assigned in this order. If any provider throws, the remaining fields
    // keep whatever they held before.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPaymentPresenter(instance, mPaymentPresenterProvider.get());
  }

  /**
   * The static setters assign the field directly and let one field be set on its own, without
   * going through the providers.
   */
  public static void injectMCardsPresenter(PaymentCardsListFragment instance, CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }

  public static void injectMDataManager(PaymentCardsListFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * As with the other setters, there is no null check: passing null stores null.
   */
  public static void injectMPaymentPresenter(PaymentCardsListFragment instance, PaymentPresenter mPaymentPresenter) {
    instance.mPaymentPresenter = mPaymentPresenter;
  }
}
