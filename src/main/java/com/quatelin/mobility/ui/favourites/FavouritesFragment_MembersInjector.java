/*
 * Dagger members injector for FavouritesFragment. It holds providers for the dialog controller,
 * the favourites presenter, a HubsPresenter from the hubs package and the DataManager.
 * injectMembers asks each provider once per call, sets the base-class dialog controller through
 * the base injector and then sets the three fragment fields in turn. Whether two fragments end up
 * sharing an instance depends on how each provider is bound, not on this class.
 */
package com.quatelin.mobility.ui.favourites;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.hubs.HubsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of FavouritesFragment and of its base class.
 */
public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<FavoritesPresenter> mFavoritesPresenterProvider;

  /**
   * The provider's type comes from the hubs package, so this fragment gets its own HubsPresenter
   * instance next to its favourites presenter.
   */
  private final Provider<HubsPresenter> mHubsPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public FavouritesFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<FavoritesPresenter> mFavoritesPresenterProvider,
      Provider<HubsPresenter> mHubsPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mFavoritesPresenterProvider = mFavoritesPresenterProvider;
    this.mHubsPresenterProvider = mHubsPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<FavoritesPresenter> mFavoritesPresenterProvider,
      Provider<HubsPresenter> mHubsPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new FavouritesFragment_MembersInjector(mRmDialogControllerProvider, mFavoritesPresenterProvider, mHubsPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // The base-class field is written first, then the fragment's fields in the order of the
    // providers passed to the constructor.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMFavoritesPresenter(instance, mFavoritesPresenterProvider.get());
    injectMHubsPresenter(instance, mHubsPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Each static setter only assigns its field. It can be called on its own when a value is already
   * at hand, so this package needs the fields to be non-private.
   */
  public static void injectMFavoritesPresenter(FavouritesFragment instance, FavoritesPresenter mFavoritesPresenter) {
    instance.mFavoritesPresenter = mFavoritesPresenter;
  }

  public static void injectMHubsPresenter(FavouritesFragment instance, HubsPresenter mHubsPresenter) {
    instance.mHubsPresenter = mHubsPresenter;
  }

  public static void injectMDataManager(FavouritesFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
