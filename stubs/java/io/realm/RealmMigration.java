// Stand-in for Realm Java's io.realm.RealmMigration: upgrades a stored schema between versions.
package io.realm;

public interface RealmMigration {
    /** Moves the schema and rows of realm from oldVersion to newVersion. */
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
