/*
 * Supplies a PaymentConfirmedFragment with its dialog controller, DataManager and
 * PaymentPresenter. The three providers are captured at construction. injectMembers fetches one
 * value from each, hands the dialog controller to the base fragment's static injector and writes
 * the other two with the static setters below.
 */
package com.quatelin.mobility.ui.purchase;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.payment.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PaymentConfirmedFragment and of its base class.
 */
public final class PaymentConfirmedFragment_MembersInjector implements MembersInjector<PaymentConfirmedFragment> {
  /**
   * Providers rather than instances are held, so every injectMembers call fetches again from the
   * bindings. Whether the same object is reused depends on how each binding is scoped.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentPresenter> mPaymentPresenterProvider;

  public PaymentConfirmedFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
  }

  public static MembersInjector<PaymentConfirmedFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentPresenter> mPaymentPresenterProvider) {
    return new PaymentConfirmedFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mPaymentPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmedFragment instance) {
    // The base-class field is set first. An exception from any provider leaves the fields after it
    // unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPaymentPresenter(instance, mPaymentPresenterProvider.get());
  }

  /**
   * The direct field writes require mDataManager and mPaymentPresenter to be visible from this
   * package.
   */
  public static void injectMDataManager(PaymentConfirmedFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPaymentPresenter(PaymentConfirmedFragment instance, PaymentPresenter mPaymentPresenter) {
    instance.mPaymentPresenter = mPaymentPresenter;
  }
}
