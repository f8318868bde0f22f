/*
 * Supplies a RealmConfiguration to the graph. It resolves a Context and a byte array key from
 * their providers and passes both to ApplicationModule.provideRealmConfiguration. No null check is
 * made on the inputs or on the result.
 */
package com.quatelin.mobility.injection.module;

import android.content.Context;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideRealmConfiguration.
 */
public final class ApplicationModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<byte[]> keyProvider;

  public ApplicationModule_ProvideRealmConfigurationFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<byte[]> keyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public RealmConfiguration get() {
    // The Context is resolved before the key. A null key from its provider is handed to the module
    // as is, with no check here.
    return provideRealmConfiguration(module, contextProvider.get(), keyProvider.get());
  }

  public static ApplicationModule_ProvideRealmConfigurationFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<byte[]> keyProvider) {
    return new ApplicationModule_ProvideRealmConfigurationFactory(module, contextProvider, keyProvider);
  }

  /**
   * The module documents a null result on failure, so null is passed on as it is.
   */
  public static RealmConfiguration provideRealmConfiguration(ApplicationModule instance, Context context, byte[] key) {
    return instance.provideRealmConfiguration(context, key);
  }
}
