// Stand-in for Realm Java's io.realm.RealmResults: the live result list of a query.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm; // the store queried
    final RealmQuery<E> query; // re-run when the store changed
    private List<E> rows; // the last run's rows
    private long version = -1; // store version of the last run

    /** The live results of query. */
    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    /** The query's current rows, re-evaluated after each write. */
    private synchronized List<E> rows() {
        long current = realm.store.version;
        if (current != version) {
            rows = Collections.unmodifiableList(query.run());
            version = current;
        }
        return rows;
    }

    /** The object at this position. */
    @Override
    public E get(int index) {
        return rows().get(index);
    }

    /** The number of matching objects. */
    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates a snapshot, so deleting while iterating is safe. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Deletes every matching object; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        for (E row : rows) row.deleteFromRealm();
        return !rows.isEmpty();
    }

    /** Sets a boolean field on every matching object; needs a write transaction. */
    public void setBoolean(String fieldName, boolean value) {
        realm.checkInTransaction();
        Field field = Realm.field(query.clazz, fieldName);
        for (E row : rows()) Realm.set(row, field, value);
    }

    /** Calls the listener with these results after each commit that changed this class. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (realm.store) {
            realm.store.listeners.put(listener, this);
        }
    }

    /** Stops calling the listener. */
    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (realm.store) {
            realm.store.listeners.remove(listener);
        }
    }
}
