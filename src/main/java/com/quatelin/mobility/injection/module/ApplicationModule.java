package com.quatelin.mobility.injection.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.AppFeatures;
import com.quatelin.mobility.data.model.BusinessRules;
import com.quatelin.mobility.data.model.parabooking.Journey;
import com.quatelin.mobility.data.remote.AppFeaturesDeserializer;
import com.quatelin.mobility.data.remote.BusinessRuleDeserializer;
import com.quatelin.mobility.injection.AppFeatureProvider;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.injection.BusinessRuleProvider;
import com.quatelin.utils.android.DeviceSecurity;
import com.quatelin.utils.security.KeyStoreUtils;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This module provides application level additions
 */
@dagger.Module(includes = {
        KeyStoreModule.class
})
public class ApplicationModule {

    private final Application mApplication;
    // This preference key holds the encoded ciphertext of the Realm key, not the raw key.
    private static final String REALM_PREF_NAME = "realm_key";
    private static final String DB_NAME = "ridekick.realm";
    private static final String KEY_ALIAS = "RideKick";
    private static final String KEYSTORE_SUBJECT = "CN=AndroidKeyStore";
    private static final String REALM = "realm";
    private static final Boolean REQUIRES_AUTH = false;

    public ApplicationModule(Application mApplication) {
        this.mApplication = mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @ApplicationContext
    @Provides
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    RmDialogController provideDialogController() {
        return new RmDialogController();
    }

    /**
     * Gson with the custom date format used by Routematch api's, a serialization exclusion strategy
     * and the business rule and app feature deserializers
     *
     * @return Gson gson
     */
    @Provides
    @Singleton
    Gson provideGson() {
        // Dates are read and written as eight date digits, a literal T, then six time digits, with
        // no separators or zone.
        return new GsonBuilder()
                .setDateFormat("yyyyMMdd'T'HHmmss")
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // serviceId is kept only on fields declared in Journey itself. A field of
                        // that name declared in any other class, including a subclass, is dropped.
                        boolean isJourney = f.getDeclaringClass().equals(Journey.class);
                        // Names are matched by substring, so a field such as "originStopId" is
                        // skipped too. Only serialization is affected; these fields are still read
                        // from responses.
                        return ((f.getName().contains("isHub") ||
                                f.getName().contains("isTransitFeeder") ||
                                f.getName().contains("stopId") ||
                                f.getName().contains("isFromPinDrop")) ||
                                (!isJourney && f.getName().contains("serviceId")));
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is excluded.
                        return false;
                    }
                })
                .registerTypeAdapter(BusinessRules.class, new BusinessRuleDeserializer())
                .registerTypeAdapter(AppFeatures.class, new AppFeaturesDeserializer())
                .create();
    }

    /**
     * Provide us access to the business rules anywhere we provide the PreferencesHelper by usage of
     * Dagger2 injections
     */
    @Provides
    @Singleton
    BusinessRuleProvider provideBusinessRuleProvider(PreferencesHelper preferencesHelper) {
        return new BusinessRuleProvider(preferencesHelper);
    }

    /**
     * Provide access to the app features anywhere we provide the PreferencesHelper
     */
    @Provides
    @Singleton
    AppFeatureProvider provideAppFeatureProvider(PreferencesHelper preferencesHelper) {
        return new AppFeatureProvider(preferencesHelper);
    }

    /**
     * Retrieves the Realm encryption key, creating and storing a new one when none is available
     *
     * @param helper preferences holding the encrypted key
     * @param keyStore key store holding the wrapping key
     * @return the decrypted Realm encryption key, or null on failure
     */
    @Inject
    @Provides
    byte[] provideEncryptionKey(PreferencesHelper helper, KeyStore keyStore) {
        // This stays null unless decryption succeeds. A failed decryption drops the KeyStore alias
        // and creates a new key instead.
        byte[] decryptedKey = null;
        // We will check if key stored in key store else create a new one
        String encryptedKeyB64 = helper.getSharedPreferenceString(REALM_PREF_NAME, null);
        try {
            // A key is reused only when both the stored ciphertext and the KeyStore alias exist.
            // Losing either one generates a new key.
            if (encryptedKeyB64 == null || !KeyStoreUtils.isKeyInStore(keyStore, KEY_ALIAS)) {
                // Key not found. Create a new one
                KeyStoreUtils.deleteRecursive(this.provideContext().getFilesDir(), REALM);
                // Realm encryption requires a 64-byte key.
                byte[] key = new byte[64];
                new SecureRandom().nextBytes(key);
                KeyStoreUtils.createKeys(
                        keyStore,
                        mApplication.getApplicationContext(),
                        KEY_ALIAS,
                        KEYSTORE_SUBJECT,
                        REQUIRES_AUTH);
                // Only the wrapped form is persisted. The raw bytes are returned but never stored.
                byte[] cipherText = KeyStoreUtils.encrypt(KEY_ALIAS, key);
                encryptedKeyB64 = KeyStoreUtils.encode(cipherText);
                helper.setSharedPreferenceString(REALM_PREF_NAME, encryptedKeyB64);
                // A failure earlier in this branch is caught below and yields null. The preference
                // may then be left unset, so the next call regenerates again.
                return key;
            }

            // Key found. Decrypt and return it.
            try {
                byte[] cipherText = KeyStoreUtils.decode(encryptedKeyB64);
                decryptedKey = KeyStoreUtils.decrypt(KEY_ALIAS, cipherText);
            } catch (Exception e) {
                RmLogger.getInstance(mApplication.getApplicationContext()).error(e, "ApplicationModule provideEncryptionKey");
                // The stored key cannot be recovered; drop the alias so the next call creates a new key.
                keyStore.deleteEntry(KEY_ALIAS);
                return provideEncryptionKey(helper, keyStore);
            }

        } catch (Exception e) {
            // The error is logged, not rethrown, and a null key reaches provideRealmConfiguration.
            RmLogger.getInstance(mApplication.getApplicationContext()).error(e, "ApplicationModule provideEncryptionKey");
        }
        return decryptedKey;
    }

    /**
     * @return RealmConfiguration, or null on failure
     */
    @Provides
    @Singleton
    RealmConfiguration provideRealmConfiguration(@ApplicationContext Context context, byte[] key) {
        RealmConfiguration customRealmConfiguration = null;
        try {
            // Realm.init must run before RealmConfiguration.Builder is created, or the builder
            // throws.
            Realm.init(context);
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.name(DB_NAME);
            builder.schemaVersion(context.getResources().getInteger(R.integer.const_realm_schema_version));
            // Raising const_realm_schema_version deletes the local database instead of migrating
            // it.
            builder.deleteRealmIfMigrationNeeded();
            // On API 23 and up the database is always encrypted. Below that it is encrypted only
            // when DeviceSecurity reports a security setup, and otherwise stored unencrypted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.encryptionKey(key);
            } else if (DeviceSecurity.doesDeviceHaveSecuritySetup(context)){
                builder.encryptionKey(key);
            }
            customRealmConfiguration = builder.build();
        } catch (Exception e) {
            RmLogger.getInstance(mApplication.getApplicationContext())
                    .error(e, "ApplicationModule provideRealmConfiguration");
        }
        return customRealmConfiguration;
    }

    /**
     * @return Realm
     */
    @Provides
    Realm provideRealm(RealmConfiguration customRealmConfiguration) {
        // A null configuration falls back to Realm's default configuration instead of DB_NAME with
        // the key.
        if (customRealmConfiguration != null) {
            return Realm.getInstance(customRealmConfiguration);
        }
        return Realm.getDefaultInstance();
    }

    // Clearing the preference under this name makes the next provideEncryptionKey create a new key
    // and delete the stored Realm data.
    public static String getRealmPrefName() {
        return REALM_PREF_NAME;
    }
}
