// Stand-in for Realm Java's io.realm.DynamicRealmObject: one row addressed by field names.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    final Map<String, Object> values = new HashMap<>(); // field values by name

    /** Sets a long field of this row. */
    public void setLong(String fieldName, long value) {
        values.put(fieldName, value);
    }
}
