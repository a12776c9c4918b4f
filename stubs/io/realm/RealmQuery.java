package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for Realm 3.x (in-memory, see RealmStore): conditions on one model class, matched
 * against a snapshot of its table. Field names are read by reflection and may follow a link
 * ("mEntry.id"). Each condition changes the query in place and returns it.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> mClass;
    private final List<String> mFields = new ArrayList<>();
    /** Per condition: the value for equalTo, or a long[] {from, to} for between. */
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value);
    }

    /** Both ends are included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, new long[]{from, to});
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : RealmStore.all(mClass)) {
            if (matches(object)) {
                results.add(object);
            }
        }
        return results;
    }

    /** The first match, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    /** The first match of each distinct combination of the fields' values. */
    public RealmResults<E> distinct(String firstFieldName, String... remainingFieldNames) {
        RealmResults<E> results = new RealmResults<>();
        Set<List<Object>> seen = new HashSet<>();
        for (E object : findAll()) {
            List<Object> key = new ArrayList<>();
            key.add(RealmStore.read(object, firstFieldName));
            for (String fieldName : remainingFieldNames) {
                key.add(RealmStore.read(object, fieldName));
            }
            if (seen.add(key)) {
                results.add(object);
            }
        }
        return results;
    }

    public long count() {
        return findAll().size();
    }

    /**
     * Unknown field names only throw when an object is checked, so an empty table never throws;
     * Realm checks them when the condition is added.
     */
    private RealmQuery<E> add(String fieldName, Object value) {
        mFields.add(fieldName);
        mValues.add(value);
        return this;
    }

    private boolean matches(E object) {
        for (int i = 0; i < mFields.size(); i++) {
            Object actual = RealmStore.read(object, mFields.get(i));
            Object expected = mValues.get(i);
            if (expected instanceof long[]) {
                long[] range = (long[]) expected;
                if (!(actual instanceof Number) || ((Number) actual).longValue() < range[0]
                        || ((Number) actual).longValue() > range[1]) {
                    return false;
                }
            } else if (actual instanceof Number && expected instanceof Number) {
                if (((Number) actual).longValue() != ((Number) expected).longValue()) {
                    return false;
                }
            } else if (!Objects.equals(actual, expected)) {
                return false;
            }
        }
        return true;
    }
}
