/*
 * Fills the injected fields of a ReviewTripFragment from six Dagger providers. The providers are
 * captured at construction, either directly or through create, and nothing is resolved until
 * injectMembers runs. That call pulls one instance from each provider and hands it to a setter.
 * The dialog controller goes through BaseFragment_MembersInjector, while the other five static
 * setters write ReviewTripFragment fields directly, so those fields must be visible from this
 * package.
 */
package com.quatelin.mobility.ui.tripbooking;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.favourites.FavoritesPresenter;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewTripFragment_MembersInjector
    implements MembersInjector<ReviewTripFragment> {
  /**
   * Each provider is held rather than its value, so every injection calls get() again; whether
   * that returns a shared or a new object depends on how the provider was bound.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ReservationPresenter> mReservationPresenterProvider;

  private final Provider<FavoritesPresenter> mFavoritesPresenterProvider;

  private final Provider<CardsPresenter> mCardsPresenterProvider;

  private final Provider<AttributePresenter> mAttributePresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ReviewTripFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<FavoritesPresenter> mFavoritesPresenterProvider,
      Provider<CardsPresenter> mCardsPresenterProvider,
      Provider<AttributePresenter> mAttributePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mReservationPresenterProvider = mReservationPresenterProvider;
    this.mFavoritesPresenterProvider = mFavoritesPresenterProvider;
    this.mCardsPresenterProvider = mCardsPresenterProvider;
    this.mAttributePresenterProvider = mAttributePresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor and returning the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<ReviewTripFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ReservationPresenter> mReservationPresenterProvider,
      Provider<FavoritesPresenter> mFavoritesPresenterProvider,
      Provider<CardsPresenter> mCardsPresenterProvider,
      Provider<AttributePresenter> mAttributePresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ReviewTripFragment_MembersInjector(mRmDialogControllerProvider, mReservationPresenterProvider, mFavoritesPresenterProvider, mCardsPresenterProvider, mAttributePresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ReviewTripFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMReservationPresenter(instance, mReservationPresenterProvider.get());
    injectMFavoritesPresenter(instance, mFavoritesPresenterProvider.get());
    injectMCardsPresenter(instance, mCardsPresenterProvider.get());
    injectMAttributePresenter(instance, mAttributePresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static so code that already holds a ReservationPresenter can set the field without building
   * the whole injector; there is no null check, so a null argument is stored as is.
   */
  public static void injectMReservationPresenter(ReviewTripFragment instance,
      ReservationPresenter mReservationPresenter) {
    instance.mReservationPresenter = mReservationPresenter;
  }

  public static void injectMFavoritesPresenter(ReviewTripFragment instance,
      FavoritesPresenter mFavoritesPresenter) {
    instance.mFavoritesPresenter = mFavoritesPresenter;
  }

  public static void injectMCardsPresenter(ReviewTripFragment instance,
      CardsPresenter mCardsPresenter) {
    instance.mCardsPresenter = mCardsPresenter;
  }

  public static void injectMAttributePresenter(ReviewTripFragment instance,
      AttributePresenter mAttributePresenter) {
    instance.mAttributePresenter = mAttributePresenter;
  }

  public static void injectMDataManager(ReviewTripFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
