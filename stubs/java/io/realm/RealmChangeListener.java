// Stand-in for Realm Java's io.realm.RealmChangeListener.
package io.realm;

public interface RealmChangeListener<T> {
    /** Called with the changed object or results after a commit. */
    void onChange(T t);
}
