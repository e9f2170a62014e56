// Stand-in for Realm Java's io.realm.RealmObject: base class of the app's stored model classes.
package io.realm;

public abstract class RealmObject {
    /** The Realm holding this object; null while it is unmanaged. */
    transient Realm realm;

    /** Removes this stored object; needs a write transaction. */
    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        realm.delete(this);
    }
}
