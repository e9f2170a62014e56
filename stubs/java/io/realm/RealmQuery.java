// Stand-in for Realm Java's io.realm.RealmQuery: filters and sorts the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm; // the store queried
    final Class<E> clazz; // the model class queried
    private final List<Predicate<E>> filters = new ArrayList<>(); // all must pass
    private Field[] sortFields = new Field[0]; // sort keys, first decides first
    private Sort[] sortOrders = new Sort[0]; // order of each sort key

    /** A query over all stored objects of clazz. */
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose string field equals value, case-sensitive or not. */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return filter(fieldName, v -> casing == Case.INSENSITIVE && v instanceof String && value != null
                ? ((String) v).equalsIgnoreCase(value) : Objects.equals(v, value));
    }

    /** Keeps the objects whose string field equals value exactly. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    /** Keeps the objects whose integer field equals value. */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, v -> v instanceof Number && value != null ? ((Number) v).longValue() == value : Objects.equals(v, value));
    }

    /** Keeps the objects whose integer field equals value. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, value == null ? null : value.longValue());
    }

    /** Keeps the objects whose boolean field equals value. */
    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, v -> Objects.equals(v, value));
    }

    /** Orders the results by one field. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Orders the results by several fields, the first one deciding first. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        sortFields = new Field[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) sortFields[i] = Realm.field(clazz, fieldNames[i]);
        this.sortOrders = sortOrders.clone();
        return this;
    }

    /** The matching objects as live results. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /** The first matching object (live), or null. */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of a numeric field among the matching objects, or null when there is none. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E row : run()) {
            Number value = (Number) Realm.get(row, field);
            if (value != null && (max == null || Double.compare(value.doubleValue(), max.doubleValue()) > 0)) max = value;
        }
        return max;
    }

    /** Evaluates the query over the store now. */
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (filters.stream().allMatch(filter -> filter.test(row))) rows.add(row);
        }
        rows.sort((a, b) -> {
            for (int i = 0; i < sortFields.length; i++) {
                int order = compare(Realm.get(a, sortFields[i]), Realm.get(b, sortFields[i]));
                if (order != 0) return sortOrders[i] == Sort.DESCENDING ? -order : order;
            }
            return 0;
        });
        return rows;
    }

    /** Adds a test on one field's value. */
    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        filters.add(row -> test.test(Realm.get(row, field)));
        return this;
    }

    /** Orders two field values, null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable) a).compareTo(b);
    }
}
