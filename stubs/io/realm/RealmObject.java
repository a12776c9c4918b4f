package io.realm;

import java.util.Collections;

/**
 * Stand-in for Realm 3.x (in-memory, see RealmStore): the base class of the models. A stored
 * instance is itself the managed object; this class holds no fields.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this object from the store, from every RealmList holding it and from every link to it.
     */
    public final void deleteFromRealm() {
        // Unlike Realm, this works outside a transaction.
        if (RealmStore.delete(Collections.singletonList(this)) == 0) {
            throw new IllegalStateException("Only managed objects can be deleted from Realm.");
        }
    }
}
