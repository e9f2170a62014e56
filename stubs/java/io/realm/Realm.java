// Stand-in for Realm Java's io.realm.Realm (its native library cannot load on the JVM): an in-memory
// object store per configuration name, kept for the process; objects are the app's RealmObject subclasses.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>(); // stores by configuration name
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>(); // model fields by class
    // runs async transactions one after another
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    static Context context; // set by init

    final Store store; // the data this instance works on
    private boolean closed; // set by close

    /** The data of one configuration: objects by class and primary key, the write lock, the listeners. */
    static final class Store {
        final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>(); // objects by class and primary key
        final ReentrantLock writeLock = new ReentrantLock(); // held by the thread in a write transaction
        final Map<RealmChangeListener<?>, RealmResults<?>> listeners = new LinkedHashMap<>(); // listener -> its results
        volatile long version; // bumped by every write, so results re-query
        Map<Class<?>, Map<Object, RealmObject>> rowsBefore; // tables at the transaction's start
        Map<RealmObject, Object[]> valuesBefore; // field values at the transaction's start
    }

    /** The body of a write transaction. */
    public interface Transaction {
        void execute(Realm realm); // the writes, on the transaction's Realm

        /** Called after an async transaction committed. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Called after an async transaction failed and was rolled back. */
        interface OnError {
            void onError(Throwable error);
        }
    }

    /** A handle on a store. */
    private Realm(Store store) {
        this.store = store;
    }

    /** Sets Realm up; needed before a RealmConfiguration is built. */
    public static void init(Context context) {
        Realm.context = context;
    }

    /** Opens the store of this configuration's name, created empty on first use. */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            return new Realm(STORES.computeIfAbsent(configuration.name, name -> new Store()));
        }
    }

    /** Whether close() was called on this instance. */
    public boolean isClosed() {
        return closed;
    }

    /** Closes this instance; the store's data stays for the next getInstance. */
    public void close() {
        closed = true;
    }

    /** Starts a query over the stored objects of this class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the body in a write transaction on this thread: commits after it, rolls back if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction on a background thread; the callback comes back on the caller's looper if it has one. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Handler caller = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());
        ASYNC.execute(() -> {
            Runnable result;
            try {
                executeTransaction(transaction);
                result = onSuccess::onSuccess;
            } catch (Throwable e) {
                result = () -> onError.onError(e);
            }
            if (caller == null) result.run(); else caller.post(result);
        });
    }

    /** Creates and stores a new object with this primary key; throws if the key is taken. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        set(object, primaryKey(clazz), primaryKeyValue);
        return put(object, false, false);
    }

    /** Stores a copy of a new object; throws if its primary key is taken. */
    public void insert(RealmObject object) {
        put(object, false, true);
    }

    /** Stores a copy of the object, replacing the fields of the stored one with the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        put(object, true, true);
    }

    /** Like insertOrUpdate, returning the stored (live) object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return put(object, true, true);
    }

    /** Takes the write lock and remembers every row and field value for a rollback. */
    private void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        store.writeLock.lock();
        synchronized (store) {
            store.rowsBefore = new HashMap<>();
            store.valuesBefore = new IdentityHashMap<>();
            store.tables.forEach((clazz, rows) -> {
                store.rowsBefore.put(clazz, new LinkedHashMap<>(rows));
                for (RealmObject row : rows.values()) store.valuesBefore.put(row, values(row));
            });
        }
    }

    /** Keeps the changes, releases the lock, then calls the listeners of the classes that changed. */
    private void commitTransaction() {
        Set<Class<?>> changed = new HashSet<>();
        List<Map.Entry<RealmChangeListener<?>, RealmResults<?>>> notify = new ArrayList<>();
        synchronized (store) {
            store.tables.forEach((clazz, rows) -> {
                if (!rows.equals(store.rowsBefore.getOrDefault(clazz, Collections.emptyMap()))) changed.add(clazz);
                for (RealmObject row : rows.values()) {
                    if (!Arrays.equals(values(row), store.valuesBefore.get(row))) changed.add(clazz);
                }
            });
            store.rowsBefore = null;
            store.valuesBefore = null;
            store.version++;
            for (Map.Entry<RealmChangeListener<?>, RealmResults<?>> entry : store.listeners.entrySet()) {
                if (changed.contains(entry.getValue().query.clazz)) notify.add(entry);
            }
        }
        store.writeLock.unlock();
        for (Map.Entry<RealmChangeListener<?>, RealmResults<?>> entry : notify) {
            @SuppressWarnings("unchecked") RealmChangeListener<RealmResults<?>> listener = (RealmChangeListener<RealmResults<?>>) entry.getKey();
            listener.onChange(entry.getValue());
        }
    }

    /** Puts back the rows and field values of the transaction's start and releases the lock. */
    private void cancelTransaction() {
        synchronized (store) {
            store.tables.values().forEach(rows -> rows.values().forEach(row -> {
                if (!store.valuesBefore.containsKey(row)) row.realm = null;
            }));
            store.tables.clear();
            store.tables.putAll(store.rowsBefore);
            store.valuesBefore.forEach((row, values) -> {
                Field[] fields = fields(row.getClass()).values().toArray(new Field[0]);
                for (int i = 0; i < fields.length; i++) set(row, fields[i], values[i]);
                row.realm = this;
            });
            store.rowsBefore = null;
            store.valuesBefore = null;
            store.version++;
        }
        store.writeLock.unlock();
    }

    /** Stores object (or a copy) under its primary key, or copies its fields onto the stored one when update is set. */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E put(E object, boolean update, boolean copy) {
        checkInTransaction();
        synchronized (store) {
            Map<Object, RealmObject> rows = table(object.getClass());
            Object key = get(object, primaryKey(object.getClass()));
            RealmObject stored = rows.get(key);
            if (stored == object) return object;
            if (stored != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + key);
            if (stored == null) {
                stored = copy ? newInstance(object.getClass()) : object;
                stored.realm = this;
                rows.put(key, stored);
            }
            if (stored != object) for (Field field : fields(object.getClass()).values()) set(stored, field, get(object, field));
            store.version++;
            return (E) stored;
        }
    }

    /** Removes a stored object; it is unmanaged afterwards. */
    void delete(RealmObject object) {
        checkInTransaction();
        synchronized (store) {
            table(object.getClass()).remove(get(object, primaryKey(object.getClass())), object);
            object.realm = null;
            store.version++;
        }
    }

    /** The stored objects of a class, in insertion order. */
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            List<E> rows = new ArrayList<>();
            for (RealmObject row : table(clazz).values()) rows.add(clazz.cast(row));
            return rows;
        }
    }

    /** Throws unless this thread is in a write transaction. */
    void checkInTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** The objects of a class by primary key. */
    private Map<Object, RealmObject> table(Class<?> clazz) {
        return store.tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    /** A new object through the model class's no-arg constructor. */
    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** The field values of an object, in field order. */
    private static Object[] values(RealmObject row) {
        Map<String, Field> fields = fields(row.getClass());
        Object[] values = new Object[fields.size()];
        int i = 0;
        for (Field field : fields.values()) values[i++] = get(row, field);
        return values;
    }

    /** The persisted fields of a model class (those declared below RealmObject), by name. */
    static Map<String, Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                    field.setAccessible(true);
                    fields.putIfAbsent(field.getName(), field);
                }
            }
            return fields;
        });
    }

    /** The named field of a model class; throws for an unknown name. */
    static Field field(Class<?> clazz, String name) {
        Field field = fields(clazz).get(name);
        if (field == null) throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        return field;
    }

    /** The @PrimaryKey field of a model class. */
    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey");
    }

    /** Reads a field. */
    static Object get(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a field. */
    static void set(Object row, Field field, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
