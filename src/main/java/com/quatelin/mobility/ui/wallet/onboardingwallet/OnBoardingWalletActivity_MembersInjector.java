/*
 * Fills the DataManager field of an OnBoardingWalletActivity: injectMembers asks the stored
 * provider for a value and hands it to injectMDataManager, which assigns the field.
 */
package com.quatelin.mobility.ui.wallet.onboardingwallet;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of OnBoardingWalletActivity.
 */
public final class OnBoardingWalletActivity_MembersInjector implements MembersInjector<OnBoardingWalletActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public OnBoardingWalletActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<OnBoardingWalletActivity> create(
      Provider<DataManager> mDataManagerProvider) {
    return new OnBoardingWalletActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingWalletActivity instance) {
    // The provider is queried again for each instance injected.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so a caller can set the field without building an injector.
   */
  public static void injectMDataManager(OnBoardingWalletActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
