// Stand-in for Realm Java's io.realm.Case: string matching rule of a query.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
