/*
 * Supplies a SettingsMenuFragment with a dialog controller, its SettingsMenuPresenter and the
 * DataManager. Each stored provider is asked once per injectMembers call. The dialog controller is
 * passed to the base fragment's static injector, and the other two are written by the static
 * setters here.
 */
package com.quatelin.mobility.ui.settings;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SettingsMenuFragment and of its base class.
 */
public final class SettingsMenuFragment_MembersInjector implements MembersInjector<SettingsMenuFragment> {
  /**
   * The three providers are kept as given. Any scoping lives in the bindings that built them, not
   * here.
   */
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<SettingsMenuPresenter> mSettingsMenuPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SettingsMenuFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<SettingsMenuPresenter> mSettingsMenuPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mSettingsMenuPresenterProvider = mSettingsMenuPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SettingsMenuFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<SettingsMenuPresenter> mSettingsMenuPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new SettingsMenuFragment_MembersInjector(mRmDialogControllerProvider, mSettingsMenuPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SettingsMenuFragment instance) {
    // The presenter is fetched before the DataManager. An exception from one provider leaves every
    // field after it unset.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMSettingsMenuPresenter(instance, mSettingsMenuPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Each setter assigns without checks, so a null argument is stored as null. The field must
   * remain visible within this package.
   */
  public static void injectMSettingsMenuPresenter(SettingsMenuFragment instance, SettingsMenuPresenter mSettingsMenuPresenter) {
    instance.mSettingsMenuPresenter = mSettingsMenuPresenter;
  }

  public static void injectMDataManager(SettingsMenuFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
