// Stand-in for Realm Java's io.realm.RealmConfiguration: names the in-memory store a Realm opens.
package io.realm;

public class RealmConfiguration {
    final String name; // the store's name

    /** A configuration for the store of this name. */
    private RealmConfiguration(String name) {
        this.name = name;
    }

    /** Builds a configuration; Realm.init must have run. */
    public static class Builder {
        private String name = "default.realm"; // the store's name

        /** Starts a configuration named default.realm. */
        public Builder() {
            if (Realm.context == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        /** The store's name; one store per name for the process. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Accepted; the schema is the model classes that are stored. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        /** Accepted; the store is in memory, so there is no file to encrypt. */
        public Builder encryptionKey(byte[] key) {
            return this;
        }

        /** Accepted; an in-memory store never holds an older schema version. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** Accepted; an in-memory store never needs migrating. */
        public Builder migration(RealmMigration migration) {
            return this;
        }

        /** Accepted; writes are allowed on every thread. */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        /** The configuration for this name. */
        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
