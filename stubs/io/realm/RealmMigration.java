package io.realm;

/**
 * Stand-in for Realm 3.x: moves a stored schema from an older version to the configured one.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
