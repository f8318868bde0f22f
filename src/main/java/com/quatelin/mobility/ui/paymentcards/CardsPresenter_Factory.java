/*
 * Dagger factory for CardsPresenter. get() builds a new presenter from whatever the data-manager
 * and context providers return at that moment, while newInstance builds one from values the caller
 * passes.
 */
package com.quatelin.mobility.ui.paymentcards;

import android.content.Context;

import com.quatelin.mobility.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CardsPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class CardsPresenter_Factory implements Factory<CardsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public CardsPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are read again on each call, so two calls never return the same presenter.
   */
  @Override
  public CardsPresenter get() {
    return new CardsPresenter(dataManagerProvider.get(), contextProvider.get());
  }

  public static CardsPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new CardsPresenter_Factory(dataManagerProvider, contextProvider);
  }

  /**
   * Uses the given values directly and never reads any provider.
   */
  public static CardsPresenter newInstance(DataManager dataManager, Context context) {
    return new CardsPresenter(dataManager, context);
  }
}
