package com.quatelin.mobility.ui.ticketing.activation;

import dagger.internal.Factory;

/**
 * Dagger factory for TicketActivationPresenter. get() builds a new presenter on every call; scoping happens where
 * the factory is used.
 */
public final class TicketActivationPresenter_Factory implements Factory<TicketActivationPresenter> {
  private static final TicketActivationPresenter_Factory INSTANCE = new TicketActivationPresenter_Factory();

  @Override
  public TicketActivationPresenter get() {
    return new TicketActivationPresenter();
  }

  public static TicketActivationPresenter_Factory create() {
    return INSTANCE;
  }

  public static TicketActivationPresenter newInstance() {
    return new TicketActivationPresenter();
  }
}
