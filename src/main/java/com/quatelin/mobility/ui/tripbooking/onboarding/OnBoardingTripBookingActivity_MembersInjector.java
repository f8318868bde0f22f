/*
 * Takes one data manager from its provider per injectMembers call and stores it in the activity.
 * Unlike the fragment injectors here, it sets no base-class field.
 */
package com.quatelin.mobility.ui.tripbooking.onboarding;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of OnBoardingTripBookingActivity.
 */
public final class OnBoardingTripBookingActivity_MembersInjector implements MembersInjector<OnBoardingTripBookingActivity> {
  /**
   * Stored without a null check. get() runs on every injection.
   */
  private final Provider<DataManager> mDataManagerProvider;

  public OnBoardingTripBookingActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<OnBoardingTripBookingActivity> create(
      Provider<DataManager> mDataManagerProvider) {
    return new OnBoardingTripBookingActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingTripBookingActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * The value is written as given, null included. Being static, it can set the field without a
   * provider.
   */
  public static void injectMDataManager(OnBoardingTripBookingActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
