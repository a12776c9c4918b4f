package io.realm;

/**
 * Stand-in for Realm 3.x (in-memory, see RealmStore): the marker interface of model classes.
 */
public interface RealmModel {
}
