package com.quatelin.mobility.injection.module;

import com.quatelin.utils.security.KeyStoreUtils;

import dagger.Provides;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * This module provides the key store holding the key that wraps the Realm encryption key
 */
@dagger.Module
public class KeyStoreModule {

    /**
     * @return the loaded key store
     * @throws IllegalStateException when no key store can be loaded
     */
    @Provides
    KeyStore provideKeyStore() {
        try {
            return KeyStoreUtils.getKeyStore();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("KeyStoreModule provideKeyStore", e);
        }
    }
}
