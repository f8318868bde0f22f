/*
 * Fills the injected fields of an AddFundsFragment. The RmDialogController is a field of the base
 * fragment and is set through BaseFragment_MembersInjector. The DataManager and the two presenters
 * are set by this class's static inject methods. Each provider is asked once per injectMembers
 * call, in declaration order.
 */
package com.quatelin.mobility.ui.addfunds;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AddFundsFragment and of its base class.
 */
public final class AddFundsFragment_MembersInjector implements MembersInjector<AddFundsFragment> {
  /**
   * Feeds the base fragment's field, not a field declared by AddFundsFragment.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<AddFundsPresenter> mAddFundsPresenterProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  public AddFundsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<AddFundsPresenter> mAddFundsPresenterProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mAddFundsPresenterProvider = mAddFundsPresenterProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
  }

  public static MembersInjector<AddFundsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<AddFundsPresenter> mAddFundsPresenterProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    return new AddFundsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mAddFundsPresenterProvider, mCardsPresenterProvider);
  }

  @Override
  public void injectMembers(AddFundsFragment instance) {
    // The base class field is set before the subclass fields, matching the order of the class
    // hierarchy.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    // The presenter comes from its provider on each injection; with AddFundsPresenter_Factory
    // behind it, each injection gets a new presenter.
    injectMAddFundsPresenter(instance, mAddFundsPresenterProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
  }

  /**
   * The static setters let other injectors or tests assign a single field without building this
   * injector. They need the fields to be visible within this package.
   */
  public static void injectMDataManager(AddFundsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMAddFundsPresenter(AddFundsFragment instance, AddFundsPresenter mAddFundsPresenter) {
    instance.mAddFundsPresenter = mAddFundsPresenter;
  }

  public static void injectMCardsPresenter(AddFundsFragment instance, CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }
}
