/*
 * Fills the injected fields of a TermsPrivacyActivity that already exists. injectMembers takes one
 * value from each of the three providers. It passes the data manager and the dialog controller to
 * the base activity's injector, then writes the resource presenter straight into the activity's
 * own field.
 */
package com.quatelin.mobility.ui.termsandprivacy;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;
import com.quatelin.mobility.ui.common.ResourcePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of TermsPrivacyActivity and of its base class.
 */
public final class TermsPrivacyActivity_MembersInjector implements MembersInjector<TermsPrivacyActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<ResourcePresenter> mResourcePresenterProvider;

  public TermsPrivacyActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ResourcePresenter> mResourcePresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mResourcePresenterProvider = mResourcePresenterProvider;
  }

  public static MembersInjector<TermsPrivacyActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<ResourcePresenter> mResourcePresenterProvider) {
    return new TermsPrivacyActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mResourcePresenterProvider);
  }

  @Override
  public void injectMembers(TermsPrivacyActivity instance) {
    // These two fields are declared on the base activity, so its injector sets them.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMResourcePresenter(instance, mResourcePresenterProvider.get());
  }

  public static void injectMResourcePresenter(TermsPrivacyActivity instance, ResourcePresenter mResourcePresenter) {
    // A plain field write, which needs mResourcePresenter to be non-private. The activity injects
    // before attachView, so this must have run by then.
    instance.mResourcePresenter = mResourcePresenter;
  }
}
