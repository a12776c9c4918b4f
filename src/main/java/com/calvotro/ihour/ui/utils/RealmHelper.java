package com.calvotro.ihour.ui.utils;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

public class RealmHelper {

    /**
     * The results are live and belong to the given Realm; they cannot be used after it is closed.
     */
    public static <E extends RealmModel> RealmResults<E> findAll(Realm realm, Class<E> clazz) {
        return realm.where(clazz).findAll();
    }

    /**
     * Stores the object in the default Realm in its own transaction, replacing a stored object
     * with the same primary key.
     */
    public static void saveSync(RealmModel object) {
        // copyToRealmOrUpdate needs a class with a primary key; without one it throws.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(object);
        // The commit comes before close, which releases this method's own Realm instance.
        realm.commitTransaction();
        realm.close();
    }
}
