package com.quatelin.mobility.util;

import dagger.internal.Factory;

/**
 * Dagger factory for EventBus. get() builds a new EventBus on every call; the component scopes it.
 */
public final class EventBus_Factory implements Factory<EventBus> {
  private static final EventBus_Factory INSTANCE = new EventBus_Factory();

  @Override
  public EventBus get() {
    return new EventBus();
  }

  public static EventBus_Factory create() {
    return INSTANCE;
  }

  public static EventBus newInstance() {
    return new EventBus();
  }
}
