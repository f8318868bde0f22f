package com.quatelin.utils.security;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.security.auth.x500.X500Principal;

/**
 * Wraps secrets (e.g. the database key) with a key kept in the platform key store, so that only
 * the wrapped form needs to be stored.
 * <p>
 * On a device the wrapping key is an RSA key pair in the "AndroidKeyStore". Where the platform has
 * no such store (Robolectric, a plain JVM) an in-memory software key store of this process is used
 * instead, holding an AES key; a secret wrapped there can be unwrapped only in the same process.
 */
public final class KeyStoreUtils {

    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int AES_KEY_BITS = 256;
    private static final int GCM_IV_BYTES = 12;
    private static final int GCM_TAG_BITS = 128;
    private static final int CERTIFICATE_YEARS = 30;
    /**
     * The software store lives in memory only; PKCS12 entries need some password all the same.
     */
    private static final char[] SOFTWARE_STORE_PASSWORD = "software".toCharArray();

    private static KeyStore sSoftwareKeyStore;

    private KeyStoreUtils() {
    }

    /**
     * @return the loaded "AndroidKeyStore", or, where the platform has none, the in-memory
     * software key store of this process
     */
    public static synchronized KeyStore getKeyStore() throws GeneralSecurityException, IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException e) {
            if (sSoftwareKeyStore == null) {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(null, null);
                sSoftwareKeyStore = keyStore;
            }
            return sSoftwareKeyStore;
        }
    }

    /**
     * @param keyStore the key store to look in; one that is not the "AndroidKeyStore" (or null)
     *                 stands for the store of {@link #getKeyStore()}
     * @return true when a key is stored under the alias
     */
    public static boolean isKeyInStore(KeyStore keyStore, String alias) throws GeneralSecurityException, IOException {
        return resolve(keyStore).containsAlias(alias);
    }

    /**
     * Creates the wrapping key under the alias, replacing any key stored there.
     *
     * @param keyStore     the key store to create it in (see {@link #isKeyInStore})
     * @param context      context, needed by the key generator before Android 6
     * @param alias        alias of the key
     * @param subject      X.500 subject of the key pair's certificate, e.g. "CN=Name"
     * @param requiresAuth whether the key may be used only while the device is unlocked
     */
    @SuppressWarnings("deprecation")
    public static void createKeys(KeyStore keyStore, Context context, String alias, String subject,
                                  Boolean requiresAuth) throws GeneralSecurityException, IOException {
        KeyStore store = resolve(keyStore);
        if (store.containsAlias(alias)) {
            store.deleteEntry(alias);
        }
        if (!isAndroidKeyStore(store)) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(AES_KEY_BITS);
            store.setEntry(alias, new KeyStore.SecretKeyEntry(generator.generateKey()),
                    new KeyStore.PasswordProtection(SOFTWARE_STORE_PASSWORD));
            return;
        }
        boolean authRequired = Boolean.TRUE.equals(requiresAuth);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, CERTIFICATE_YEARS);
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setCertificateSubject(new X500Principal(subject))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setUserAuthenticationRequired(authRequired)
                    .build());
        } else {
            KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal(subject))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime());
            if (authRequired) {
                builder.setEncryptionRequired();
            }
            generator.initialize(builder.build());
        }
        generator.generateKeyPair();
    }

    /**
     * Wraps the data with the key stored under the alias.
     */
    public static byte[] encrypt(String alias, byte[] data) throws GeneralSecurityException, IOException {
        KeyStore store = getKeyStore();
        if (isAndroidKeyStore(store)) {
            Certificate certificate = store.getCertificate(alias);
            if (certificate == null) {
                throw new KeyStoreException("No key stored under " + alias);
            }
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            return cipher.doFinal(data);
        }
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, requireKey(store, alias));
        byte[] iv = cipher.getIV();
        byte[] cipherText = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, iv.length + cipherText.length);
        System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
        return out;
    }

    /**
     * Unwraps data wrapped by {@link #encrypt} with the key stored under the alias.
     */
    public static byte[] decrypt(String alias, byte[] data) throws GeneralSecurityException, IOException {
        KeyStore store = getKeyStore();
        Key key = requireKey(store, alias);
        if (isAndroidKeyStore(store)) {
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) key);
            return cipher.doFinal(data);
        }
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(GCM_TAG_BITS, data, 0, GCM_IV_BYTES));
        return cipher.doFinal(data, GCM_IV_BYTES, data.length - GCM_IV_BYTES);
    }

    /**
     * @return the bytes as Base64 text
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * @return the bytes of Base64 text made by {@link #encode}
     */
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * Deletes every file and folder directly inside the directory whose name contains the text,
     * folders with all they hold.
     */
    public static void deleteRecursive(File directory, String name) {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().contains(name)) {
                deleteTree(child);
            }
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private static KeyStore resolve(KeyStore keyStore) throws GeneralSecurityException, IOException {
        return keyStore != null && isAndroidKeyStore(keyStore) ? keyStore : getKeyStore();
    }

    private static boolean isAndroidKeyStore(KeyStore keyStore) {
        return ANDROID_KEY_STORE.equals(keyStore.getType());
    }

    private static Key requireKey(KeyStore store, String alias) throws GeneralSecurityException {
        Key key = store.getKey(alias, isAndroidKeyStore(store) ? null : SOFTWARE_STORE_PASSWORD);
        if (key == null) {
            throw new KeyStoreException("No key stored under " + alias);
        }
        return key;
    }
}
