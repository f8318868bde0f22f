/*
 * Stands in for Realm Java's io.realm.RealmConfiguration (in-memory, no native engine).
 */
package io.realm;

/**
 * Names a store. Realms opened with configurations of the same name share their objects. The
 * store lives in memory for the life of the process, so nothing is encrypted or migrated; the
 * schema version and key are kept as given.
 */
public class RealmConfiguration {

    private static final String DEFAULT_REALM_NAME = "default.realm";
    private static final int KEY_LENGTH = 64;

    private final String mName;
    private final long mSchemaVersion;
    private final byte[] mKey;

    private RealmConfiguration(Builder builder) {
        mName = builder.mName;
        mSchemaVersion = builder.mSchemaVersion;
        mKey = builder.mKey;
    }

    public String getRealmFileName() {
        return mName;
    }

    public long getSchemaVersion() {
        return mSchemaVersion;
    }

    public byte[] getEncryptionKey() {
        return mKey == null ? null : mKey.clone();
    }

    public static class Builder {

        private String mName = DEFAULT_REALM_NAME;
        private long mSchemaVersion;
        private byte[] mKey;

        /**
         * @throws IllegalStateException when {@link Realm#init} has not run yet
         */
        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            mName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            mSchemaVersion = schemaVersion;
            return this;
        }

        /**
         * A store that lives in memory never holds an older schema, so there is never anything to
         * delete.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * @throws IllegalArgumentException when the key is null or not 64 bytes long
         */
        public Builder encryptionKey(byte[] key) {
            if (key == null) {
                throw new IllegalArgumentException("A non-null key must be provided");
            }
            if (key.length != KEY_LENGTH) {
                throw new IllegalArgumentException("The provided key must be " + KEY_LENGTH + " bytes. Yours was: " + key.length);
            }
            mKey = key.clone();
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
