/*
 * Writes the single injected dependency of SignupFragment, its data manager, drawing a value from
 * the provider on each injectMembers call. The static setter can also be called on its own with a
 * DataManager already in hand.
 */
package com.quatelin.mobility.ui.auth;

import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SignupFragment.
 */
public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public SignupFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new SignupFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so SignupFragment must keep mDataManager non-private.
   */
  public static void injectMDataManager(SignupFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
