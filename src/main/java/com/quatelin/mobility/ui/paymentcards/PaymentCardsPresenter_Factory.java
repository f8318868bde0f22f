/*
 * Lets Dagger supply a PaymentCardsPresenter. The held DataManager provider is asked on each
 * get(), while newInstance builds the presenter from a DataManager already at hand.
 */
package com.quatelin.mobility.ui.paymentcards;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentCardsPresenter from a DataManager provider; every get() makes a new presenter.
 */
public final class PaymentCardsPresenter_Factory implements Factory<PaymentCardsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentCardsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentCardsPresenter get() {
    // Delegates to newInstance so both paths construct the presenter the same way.
    return newInstance(dataManagerProvider.get());
  }

  public static PaymentCardsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentCardsPresenter_Factory(dataManagerProvider);
  }

  public static PaymentCardsPresenter newInstance(DataManager dataManager) {
    return new PaymentCardsPresenter(dataManager);
  }
}
