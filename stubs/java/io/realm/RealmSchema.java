// Stand-in for Realm Java's io.realm.RealmSchema: the classes of a DynamicRealm by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>(); // classes by name

    /** The class with this name, or null. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Adds an empty class with this name. */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }
}
