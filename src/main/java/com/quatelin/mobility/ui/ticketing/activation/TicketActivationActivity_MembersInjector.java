/*
 * Copies dependencies from Dagger providers into a TicketActivationActivity's injected fields. The
 * constructor or create() captures three providers, and injectMembers later pulls a value from
 * each one and writes it into the instance. The fields inherited from the base activity are set
 * first, through BaseActivity_MembersInjector. The activity's own DataManager and presenter are
 * set next, through the static setters here. Those setters can also be called on their own to fill
 * a single field.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of TicketActivationActivity and of its base class.
 */
public final class TicketActivationActivity_MembersInjector implements MembersInjector<TicketActivationActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RmDialogController> mRmDialogControllerProvider;

  private final Provider<TicketActivationPresenter> mTicketActivationPresenterProvider;

  public TicketActivationActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<TicketActivationPresenter> mTicketActivationPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mRmDialogControllerProvider = mRmDialogControllerProvider;
    this.mTicketActivationPresenterProvider = mTicketActivationPresenterProvider;
  }

  public static MembersInjector<TicketActivationActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RmDialogController> mRmDialogControllerProvider,
      Provider<TicketActivationPresenter> mTicketActivationPresenterProvider) {
    return new TicketActivationActivity_MembersInjector(mDataManagerProvider, mRmDialogControllerProvider, mTicketActivationPresenterProvider);
  }

  @Override
  public void injectMembers(TicketActivationActivity instance) {
    // Base-class fields are written before the activity's own. mDataManagerProvider.get() is
    // called here and again two lines below, so the base field and the activity field hold the
    // same DataManager only if that binding is scoped.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMRmDialogController(instance, mRmDialogControllerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMTicketActivationPresenter(instance, mTicketActivationPresenterProvider.get());
  }

  public static void injectMDataManager(TicketActivationActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMTicketActivationPresenter(TicketActivationActivity instance, TicketActivationPresenter mTicketActivationPresenter) {
    instance.mTicketActivationPresenter = mTicketActivationPresenter;
  }
}
