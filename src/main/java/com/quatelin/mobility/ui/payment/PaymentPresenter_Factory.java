/*
 * Builds a PaymentPresenter by asking a provider for a data manager and passing it to the
 * presenter's constructor.
 */
package com.quatelin.mobility.ui.payment;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static PaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentPresenter_Factory(dataManagerProvider);
  }

  /**
   * Creates a new presenter on every call with no caching, and get goes through here, so each get
   * returns a distinct presenter.
   */
  public static PaymentPresenter newInstance(DataManager dataManager) {
    return new PaymentPresenter(dataManager);
  }
}
