/*
 * Dagger members injector for FareFragment. It keeps one provider for each injected field.
 * injectMembers takes one value from each provider and writes it into the fragment, setting the
 * base-class field before the fragment's own field.
 */
package com.quatelin.mobility.ui.fare;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of FareFragment and of its base class.
 */
public final class FareFragment_MembersInjector implements MembersInjector<FareFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<FarePresenter> mFarePresenterProvider;

  public FareFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<FarePresenter> mFarePresenterProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mFarePresenterProvider = mFarePresenterProvider;
  }

  public static MembersInjector<FareFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<FarePresenter> mFarePresenterProvider) {
    return new FareFragment_MembersInjector(mRmDialogControllerProvider, mFarePresenterProvider);
  }

  @Override
  public void injectMembers(FareFragment instance) {
    // The dialog controller belongs to the base fragment, so it is set through the base class's
    // injector. The presenter is set after it.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMFarePresenter(instance, mFarePresenterProvider.get());
  }

  /**
   * Static so that other injection code can set the field without building an injector. This
   * requires the field to be visible within this package.
   */
  public static void injectMFarePresenter(FareFragment instance, FarePresenter mFarePresenter) {
    instance.mFarePresenter = mFarePresenter;
  }
}
