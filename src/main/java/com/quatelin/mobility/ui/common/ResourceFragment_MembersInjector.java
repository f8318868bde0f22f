/*
 * Fills a ResourceFragment's dialog controller, presenter and Realm fields from three providers
 * held since construction. injectMembers first sets the field inherited from BaseFragment through
 * that class's static setter, then the two fields declared by ResourceFragment, drawing one value
 * from each provider per call.
 */
package com.quatelin.mobility.ui.common;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Sets the injected fields of ResourceFragment and of its base class.
 */
public final class ResourceFragment_MembersInjector implements MembersInjector<ResourceFragment> {
  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ResourcePresenter> mResourcePresenterProvider;

  private final Provider<Realm> mRealmProvider;

  public ResourceFragment_MembersInjector(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ResourcePresenter> mResourcePresenterProvider,
      Provider<Realm> mRealmProvider) {
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mResourcePresenterProvider = mResourcePresenterProvider;
    this.mRealmProvider = mRealmProvider;
  }

  public static MembersInjector<ResourceFragment> create(
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ResourcePresenter> mResourcePresenterProvider,
      Provider<Realm> mRealmProvider) {
    return new ResourceFragment_MembersInjector(mRmDialogControllerProvider, mResourcePresenterProvider, mRealmProvider);
  }

  @Override
  public void injectMembers(ResourceFragment instance) {
    // Reusing the base injector's setter keeps the inherited field set in one place, and it works
    // across packages because both the setter and the field are public.
    BaseFragment_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMResourcePresenter(instance, mResourcePresenterProvider.get());
    // The Realm is whatever the provider yields at injection time; this class neither opens nor
    // closes it.
    injectMRealm(instance, mRealmProvider.get());
  }

  public static void injectMResourcePresenter(ResourceFragment instance, ResourcePresenter mResourcePresenter) {
    instance.mResourcePresenter = mResourcePresenter;
  }

  public static void injectMRealm(ResourceFragment instance, Realm mRealm) {
    instance.mRealm = mRealm;
  }
}
