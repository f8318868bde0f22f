/*
 * Dagger members injector for OnBoardingMyPassesActivity. Its single provider supplies the
 * DataManager, and injectMembers writes that into the activity.
 */
package com.quatelin.mobility.ui.mypasses.onboarding;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of OnBoardingMyPassesActivity.
 */
public final class OnBoardingMyPassesActivity_MembersInjector implements MembersInjector<OnBoardingMyPassesActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public OnBoardingMyPassesActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<OnBoardingMyPassesActivity> create(
      Provider<DataManager> mDataManagerProvider) {
    return new OnBoardingMyPassesActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingMyPassesActivity instance) {
    // There is no base-class step here. The only field set is the activity's own DataManager.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * A static setter that assigns the field directly. The field must be visible within this
   * package.
   */
  public static void injectMDataManager(OnBoardingMyPassesActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
