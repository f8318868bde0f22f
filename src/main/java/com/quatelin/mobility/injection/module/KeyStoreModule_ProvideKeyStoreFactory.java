/*
 * Hands the KeyStore from KeyStoreModule to the graph. A load failure surfaces as the
 * IllegalStateException that KeyStoreModule.provideKeyStore throws, and it passes through get()
 * unchanged.
 */
package com.quatelin.mobility.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

/**
 * Dagger factory for KeyStoreModule.provideKeyStore.
 */
public final class KeyStoreModule_ProvideKeyStoreFactory implements Factory<KeyStore> {
  private final KeyStoreModule module;

  public KeyStoreModule_ProvideKeyStoreFactory(
      KeyStoreModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideKeyStore(module);
  }

  public static KeyStoreModule_ProvideKeyStoreFactory create(
      KeyStoreModule module) {
    return new KeyStoreModule_ProvideKeyStoreFactory(module);
  }

  public static KeyStore provideKeyStore(KeyStoreModule instance) {
    // The module either returns a key store or throws, so this check only catches a null return
    // from KeyStoreUtils.getKeyStore passed on by the module.
    return Preconditions.checkNotNull(
        instance.provideKeyStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
