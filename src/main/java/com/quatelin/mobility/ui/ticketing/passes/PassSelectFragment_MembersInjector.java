/*
 * Hands PassSelectFragment its three dependencies. injectMembers takes one value from each
 * provider and assigns it: the dialog controller first through the BaseFragment injector, then
 * DataManager and ProductCatalogPresenter through the static setters here. The setters can also be
 * called on their own with values already in hand. They write the fields directly, which works
 * because those fields are package-private and this class sits in the same package.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.common.ProductCatalogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PassSelectFragment's injected fields: the dialog controller through BaseFragment's
 * injector, the DataManager and the ProductCatalogPresenter directly.
 */
public final class PassSelectFragment_MembersInjector implements MembersInjector<PassSelectFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ProductCatalogPresenter> mProductCatalogPresenterProvider;

  public PassSelectFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ProductCatalogPresenter> mProductCatalogPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mProductCatalogPresenterProvider = mProductCatalogPresenterProvider;
  }

  /**
   * create only forwards the three providers to the constructor.
   */
  public static MembersInjector<PassSelectFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ProductCatalogPresenter> mProductCatalogPresenterProvider) {
    return new PassSelectFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mProductCatalogPresenterProvider);
  }

  @Override
  public void injectMembers(PassSelectFragment instance) {
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMProductCatalogPresenter(instance, mProductCatalogPresenterProvider.get());
  }

  public static void injectMDataManager(PassSelectFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMProductCatalogPresenter(PassSelectFragment instance, ProductCatalogPresenter mProductCatalogPresenter) {
    instance.mProductCatalogPresenter = mProductCatalogPresenter;
  }
}
