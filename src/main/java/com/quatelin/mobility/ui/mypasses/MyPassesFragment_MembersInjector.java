/*
 * Dagger members injector for MyPassesFragment. It holds providers for the dialog controller, the
 * DataManager, the fragment's MyPassesPresenter and a ProductCatalogPresenter from the common UI
 * package. injectMembers sets the base-class dialog controller first through the base injector,
 * then the three fragment fields, asking each provider once per call. The MyPassesPresenter is
 * stored in a field named mWalletPresenter, so code that reads the presenter in the fragment must
 * use that field name.
 */
package com.quatelin.mobility.ui.mypasses;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;
import com.quatelin.mobility.ui.common.ProductCatalogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of MyPassesFragment and of its base class.
 */
public final class MyPassesFragment_MembersInjector implements MembersInjector<MyPassesFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  /**
   * Although it is named for a wallet, this provider supplies MyPassesPresenter. The parameter
   * order of create and of the constructor places it third, after the DataManager.
   */
  private final Provider<MyPassesPresenter> mWalletPresenterProvider;

  private final Provider<ProductCatalogPresenter> mProductCatalogPresenterProvider;

  public MyPassesFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<MyPassesPresenter> mWalletPresenterProvider,
      Provider<ProductCatalogPresenter> mProductCatalogPresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
    this.mProductCatalogPresenterProvider = mProductCatalogPresenterProvider;
  }

  public static MembersInjector<MyPassesFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<MyPassesPresenter> mWalletPresenterProvider,
      Provider<ProductCatalogPresenter> mProductCatalogPresenterProvider) {
    return new MyPassesFragment_MembersInjector(mRmDialogControllerProvider, mDataManagerProvider, mWalletPresenterProvider, mProductCatalogPresenterProvider);
  }

  @Override
  public void injectMembers(MyPassesFragment instance) {
    // The order is the dialog controller on the base class, then the DataManager, the
    // MyPassesPresenter and the ProductCatalogPresenter.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
    injectMProductCatalogPresenter(instance, mProductCatalogPresenterProvider.get());
  }

  public static void injectMDataManager(MyPassesFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMWalletPresenter(MyPassesFragment instance, MyPassesPresenter mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }

  /**
   * The ProductCatalogPresenter type comes from the common UI package, and this setter writes it
   * into the fragment's mProductCatalogPresenter field.
   */
  public static void injectMProductCatalogPresenter(MyPassesFragment instance, ProductCatalogPresenter mProductCatalogPresenter) {
    instance.mProductCatalogPresenter = mProductCatalogPresenter;
  }
}
