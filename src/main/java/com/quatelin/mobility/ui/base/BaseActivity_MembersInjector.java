/*
 * Copies a DataManager and an RmDialogController from two providers into the matching fields of a
 * BaseActivity. The providers are held from construction; injectMembers asks each for a value on
 * every call and hands it to a static setter, which injectors of subclasses can also call for
 * these inherited fields.
 */
package com.quatelin.mobility.ui.base;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields declared by BaseActivity.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  public BaseActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider) {
    return new BaseActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // DataManager is set before RmDialogController, and each get() is made per injection, so
    // whether two activities share an instance depends on the provider's binding.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMRmDialogController(instance, mRmDialogControllerProvider.get());
  }

  public static void injectMDataManager(BaseActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMRmDialogController(BaseActivity instance,
      RmDialogController mRmDialogController) {
    instance.mRmDialogController = mRmDialogController;
  }
}
