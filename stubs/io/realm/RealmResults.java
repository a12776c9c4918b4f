package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for Realm 3.x (in-memory, see RealmStore): the objects a query found, as a list of the
 * managed objects taken when the query ran.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    /**
     * Unlike Realm's results, this list does not follow later store changes, and add or remove
     * change only this list.
     */
    RealmResults() {
    }

    /** The first object; throws when there is none. */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    /** A new results list sorted by the field; nulls come first in ascending order. */
    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>();
        sorted.addAll(this);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable valueA = (Comparable) RealmStore.read(a, fieldName);
                Comparable valueB = (Comparable) RealmStore.read(b, fieldName);
                int result;
                if (valueA == null || valueB == null) {
                    result = valueA == valueB ? 0 : (valueA == null ? -1 : 1);
                } else {
                    result = valueA.compareTo(valueB);
                }
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return sorted;
    }

    /** The smallest value of a number field, or null when there are no values. */
    public Number min(String fieldName) {
        Number min = null;
        for (E object : this) {
            Number value = (Number) RealmStore.read(object, fieldName);
            if (value != null && (min == null || compare(value, min) < 0)) {
                min = value;
            }
        }
        if (min == null) {
            return null;
        }
        return min instanceof Float || min instanceof Double ? (Number) min.doubleValue() : (Number) min.longValue();
    }

    /** Deletes every object here from the store and empties this list. */
    public boolean deleteAllFromRealm() {
        boolean deleted = RealmStore.delete(this) > 0;
        clear();
        return deleted;
    }

    private static int compare(Number a, Number b) {
        if (a instanceof Float || a instanceof Double) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }
}
