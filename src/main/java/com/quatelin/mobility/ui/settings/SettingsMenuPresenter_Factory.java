package com.quatelin.mobility.ui.settings;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SettingsMenuPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class SettingsMenuPresenter_Factory implements Factory<SettingsMenuPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingsMenuPresenter_Factory(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingsMenuPresenter get() {
    return new SettingsMenuPresenter(dataManagerProvider.get());
  }

  public static SettingsMenuPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingsMenuPresenter_Factory(dataManagerProvider);
  }

  public static SettingsMenuPresenter newInstance(DataManager dataManager) {
    return new SettingsMenuPresenter(dataManager);
  }
}
