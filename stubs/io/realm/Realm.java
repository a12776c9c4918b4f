package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm 3.x: every instance works on the one process-wide in-memory store (RealmStore),
 * whose stored model instances are the managed objects. Changes to them are live, so a transaction
 * has nothing to write at commit.
 */
public class Realm {

    private static RealmConfiguration sDefaultConfiguration;

    private boolean mClosed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (sDefaultConfiguration == null) {
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call gives a new instance; Realm reuses one per thread, counting references.
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(clazz);
    }

    /**
     * No write lock is taken, and writes also work outside transactions, unlike Realm.
     */
    public void beginTransaction() {
        checkIfValid();
    }

    public void commitTransaction() {
        checkIfValid();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** Stores the object itself (and what it links to) and returns it. */
    public <E extends RealmModel> E copyToRealm(E object) {
        // Unlike Realm, stores the given object itself rather than a managed copy.
        checkIfValid();
        return RealmStore.copyToRealm(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    /** Stores the object, or moves its values into the stored one with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return RealmStore.copyToRealm(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    /** A detached deep copy, free to change outside transactions. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        return RealmStore.copyFromRealm(object, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return RealmStore.createObject(clazz, primaryKeyValue);
    }

    public void deleteAll() {
        checkIfValid();
        RealmStore.deleteAll();
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void close() {
        mClosed = true;
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkIfValid();
        Map<Object, Object> cache = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(RealmStore.copyToRealm(object, update, cache));
        }
        return managed;
    }

    private void checkIfValid() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
