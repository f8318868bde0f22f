/*
 * Builds PreferencesHelper instances for Dagger. create wraps a context provider in a factory, and
 * get pulls a context from that provider and passes it to a new helper. newInstance skips the
 * provider and takes the context directly.
 */
package com.quatelin.mobility.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PreferencesHelper. Every get() builds a new helper over the context the
 * provider gives.
 */
public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public PreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The provider is asked on each call, not when the factory is built, so the helper gets
    // whatever context the provider supplies at that moment.
    return new PreferencesHelper(contextProvider.get());
  }

  public static PreferencesHelper_Factory create(Provider<Context> contextProvider) {
    return new PreferencesHelper_Factory(contextProvider);
  }

  /**
   * Lets code that already holds a context build a helper without going through a provider.
   */
  public static PreferencesHelper newInstance(Context context) {
    return new PreferencesHelper(context);
  }
}
