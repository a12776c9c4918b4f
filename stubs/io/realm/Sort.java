package io.realm;

/**
 * Stand-in for Realm 3.x (in-memory, see RealmStore): sort order of results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
