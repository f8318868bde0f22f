/*
 * Fills the injected fields of CardsListFragment from three Providers. injectMembers sets the
 * dialog controller through the base fragment's injector, then the data manager and the presenter,
 * asking each Provider for an instance with get() on every call. Whether instances are shared
 * between fragments depends on how those Providers are scoped.
 */
package com.quatelin.mobility.ui.paymentcards;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardsListFragment_MembersInjector implements MembersInjector<CardsListFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  public CardsListFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<CardsListFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    return new CardsListFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mCardsPresenterProvider);
  }

  @Override
  public void injectMembers(CardsListFragment instance) {
    // The inherited field is filled before this class's own fields.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
  }

  /**
   * Direct field write, possible because the fragment's field is package-private and this class
   * shares its package.
   */
  public static void injectMDataManager(CardsListFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMCardsPresenter(CardsListFragment instance,
      CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }
}
