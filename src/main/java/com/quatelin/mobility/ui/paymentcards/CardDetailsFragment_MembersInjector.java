/*
 * Fills the injected fields of CardDetailsFragment from three Providers. injectMembers sets the
 * dialog controller through the base fragment's injector first, then the data manager and the
 * presenter. Each call asks every Provider for an instance with get(), so whether two fragments
 * share an instance depends on how the Providers are scoped.
 */
package com.quatelin.mobility.ui.paymentcards;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsFragment_MembersInjector implements MembersInjector<CardDetailsFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  public CardDetailsFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
  }

  /**
   * Static factory with the same result as calling the constructor.
   */
  public static MembersInjector<CardDetailsFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CardsPresenter> mCardsPresenterProvider) {
    return new CardDetailsFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mCardsPresenterProvider);
  }

  @Override
  public void injectMembers(CardDetailsFragment instance) {
    // The base-class field is set first, then this class's own two fields.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because the fragment's field is package-private and
   * this class is in the same package.
   */
  public static void injectMDataManager(CardDetailsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMCardsPresenter(CardDetailsFragment instance,
      CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }
}
