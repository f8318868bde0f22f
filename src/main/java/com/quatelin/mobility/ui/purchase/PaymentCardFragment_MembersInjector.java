/*
 * Fills a PaymentCardFragment's injected fields from three providers. The dialog controller goes
 * through the base fragment's static injector, then the PaymentPresenter and the DataManager go
 * through the static setters here. The providers arrive through the constructor or create, and
 * nothing is fetched until injectMembers runs.
 */
package com.quatelin.mobility.ui.purchase;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.payment.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PaymentCardFragment and of its base class.
 */
public final class PaymentCardFragment_MembersInjector implements MembersInjector<PaymentCardFragment> {
  /**
   * Only the provider is kept and a value is fetched on each injectMembers call. Two injected
   * fragments share an instance only if the binding's scope makes them.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<PaymentPresenter> mPaymentPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public PaymentCardFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<PaymentCardFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new PaymentCardFragment_MembersInjector(mRmDialogControllerProvider, mPaymentPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentCardFragment instance) {
    // A provider that throws stops injection here, leaving the later fields unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMPaymentPresenter(instance, mPaymentPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment must keep it non-private and visible within this
   * package.
   */
  public static void injectMPaymentPresenter(PaymentCardFragment instance, PaymentPresenter mPaymentPresenter) {
    instance.mPaymentPresenter = mPaymentPresenter;
  }

  public static void injectMDataManager(PaymentCardFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
