/*
 * Supplies a byte array key to the graph. It resolves a PreferencesHelper and a KeyStore from
 * their providers and passes both to ApplicationModule.provideEncryptionKey. Whatever the module
 * returns goes straight back to the caller.
 */
package com.quatelin.mobility.injection.module;

import com.quatelin.mobility.data.local.PreferencesHelper;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideEncryptionKey.
 */
public final class ApplicationModule_ProvideEncryptionKeyFactory implements Factory<byte[]> {
  private final ApplicationModule module;

  /**
   * Source of the PreferencesHelper passed as the module's first argument.
   */
  private final Provider<PreferencesHelper> helperProvider;

  /**
   * Source of the KeyStore passed as the module's second argument.
   */
  private final Provider<KeyStore> keyStoreProvider;

  public ApplicationModule_ProvideEncryptionKeyFactory(
      ApplicationModule module,
      Provider<PreferencesHelper> helperProvider,
      Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public byte[] get() {
    // Java evaluates arguments left to right, so the helper is resolved before the key store. If
    // the key store provider throws, the module is never called and the exception leaves get()
    // unchanged.
    return provideEncryptionKey(module, helperProvider.get(), keyStoreProvider.get());
  }

  public static ApplicationModule_ProvideEncryptionKeyFactory create(
      ApplicationModule module,
      Provider<PreferencesHelper> helperProvider,
      Provider<KeyStore> keyStoreProvider) {
    return new ApplicationModule_ProvideEncryptionKeyFactory(module, helperProvider, keyStoreProvider);
  }

  /**
   * The module documents a null result on failure, so null is passed on as it is.
   */
  public static byte[] provideEncryptionKey(ApplicationModule instance, PreferencesHelper helper, KeyStore keyStore) {
    return instance.provideEncryptionKey(helper, keyStore);
  }
}
