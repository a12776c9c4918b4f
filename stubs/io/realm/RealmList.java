package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm 3.x (in-memory, see RealmStore): a list field of a model. Gson builds it
 * through the public no-arg constructor.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }
}
