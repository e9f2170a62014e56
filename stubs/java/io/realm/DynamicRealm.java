// Stand-in for Realm Java's io.realm.DynamicRealm: the schema-level view a migration works on.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema(); // the classes being migrated

    /** The classes of this Realm by name. */
    public RealmSchema getSchema() {
        return schema;
    }
}
