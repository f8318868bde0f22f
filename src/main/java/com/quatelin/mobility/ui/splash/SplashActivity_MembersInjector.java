/*
 * Fills the injected fields of a SplashActivity that already exists. injectMembers takes one value
 * from each provider and passes the data manager and the dialog controller to the base activity's
 * injector. It then writes the rule presenter straight into the activity's own field.
 */
package com.quatelin.mobility.ui.splash;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;
import com.quatelin.mobility.ui.common.RulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SplashActivity and of its base class.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<RulePresenter> mRulePresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<RulePresenter> mRulePresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mRulePresenterProvider = mRulePresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<RulePresenter> mRulePresenterProvider) {
    return new SplashActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mRulePresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Both of these fields belong to the base activity, so they are set through its injector
    // rather than here.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMRulePresenter(instance, mRulePresenterProvider.get());
  }

  public static void injectMRulePresenter(SplashActivity instance, RulePresenter mRulePresenter) {
    // A plain field write, which needs mRulePresenter to be non-private and SplashActivity to be
    // in this package.
    instance.mRulePresenter = mRulePresenter;
  }
}
