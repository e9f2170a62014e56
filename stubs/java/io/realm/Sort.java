// Stand-in for Realm Java's io.realm.Sort: sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
