/*
 * Holds one provider per injected field of a PaymentCardsFragment and, when injectMembers runs,
 * asks each for a value and stores it on the fragment. The dialog controller is passed to the base
 * fragment's static injector. The data manager and the presenter are written by this class's own
 * static setters, which can also be called one field at a time.
 */
package com.quatelin.mobility.ui.paymentcards;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PaymentCardsFragment and of its base class.
 */
public final class PaymentCardsFragment_MembersInjector implements MembersInjector<PaymentCardsFragment> {
  /**
   * Providers are kept rather than values, so each injection asks again. Whether that yields a
   * shared or a new object depends on the binding's scope.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentCardsPresenter> mSaveCardPresenterProvider;

  public PaymentCardsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentCardsPresenter> mSaveCardPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSaveCardPresenterProvider = mSaveCardPresenterProvider;
  }

  public static MembersInjector<PaymentCardsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentCardsPresenter> mSaveCardPresenterProvider) {
    return new PaymentCardsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mSaveCardPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentCardsFragment instance) {
    // The providers are asked in this order. If one throws, the fields after it stay unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMSaveCardPresenter(instance, mSaveCardPresenterProvider.get());
  }

  /**
   * Assigns directly, so the fragment field must stay visible to this package.
   */
  public static void injectMDataManager(PaymentCardsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMSaveCardPresenter(PaymentCardsFragment instance, PaymentCardsPresenter mSaveCardPresenter) {
    instance.mSaveCardPresenter = mSaveCardPresenter;
  }
}
