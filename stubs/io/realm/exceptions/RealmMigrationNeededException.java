package io.realm.exceptions;

/**
 * Stand-in for Realm 3.x: thrown by Realm when a stored file's schema is older than the
 * configuration's. The in-memory store never outlives the process, so it is always created at the
 * configured schema and this is never thrown.
 */
public class RealmMigrationNeededException extends RuntimeException {
}
