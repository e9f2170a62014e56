// Stand-in for Realm Java's io.realm.RealmObjectSchema: fields, primary key, indexes and rows of one class.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new HashMap<>(); // field types by name
    private final Set<String> indexes = new HashSet<>(); // indexed field names
    private final List<DynamicRealmObject> rows = new ArrayList<>(); // the class's rows
    private String primaryKey; // primary key field name, or null

    /** Changes one row during transform. */
    public interface Function {
        void apply(DynamicRealmObject obj); // changes obj
    }

    /** Adds a field of this type; PRIMARY_KEY makes it the primary key. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.put(fieldName, fieldType);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) primaryKey = fieldName;
        return this;
    }

    /** Whether the class has this field. */
    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /** Whether the class has a primary key. */
    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    /** The primary key field's name. */
    public String getPrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException("No primary key");
        return primaryKey;
    }

    /** Drops the primary key. */
    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }

    /** Makes this field the primary key. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    /** Runs the function on every row of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : rows) function.apply(row);
        return this;
    }

    /** Whether this field is indexed. */
    public boolean hasIndex(String fieldName) {
        return indexes.contains(fieldName);
    }

    /** Indexes this field. */
    public RealmObjectSchema addIndex(String fieldName) {
        indexes.add(fieldName);
        return this;
    }
}
