/*
 * Sets the RmDialogController of a BaseFragment from a provider held since construction, asking it
 * for a value on every injectMembers call.
 */
package com.quatelin.mobility.ui.base;

import com.quatelin.dialogs.dialog.RmDialogController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field declared by BaseFragment.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  public BaseFragment_MembersInjector(Provider<RmDialogController> mRmDialogControllerProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider) {
    return new BaseFragment_MembersInjector(mRmDialogControllerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectMRmDialogController(instance, mRmDialogControllerProvider.get());
  }

  /**
   * Static and public so injectors of fragments in other packages can fill this inherited field,
   * which works because the field is public.
   */
  public static void injectMRmDialogController(BaseFragment instance,
      RmDialogController mRmDialogController) {
    instance.mRmDialogController = mRmDialogController;
  }
}
