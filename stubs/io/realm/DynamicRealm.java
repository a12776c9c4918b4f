package io.realm;

/**
 * Stand-in for Realm 3.x: the schema-level view of a Realm that a migration works on.
 */
public class DynamicRealm {

    /**
     * Starts empty; Realm's reflects the stored file.
     */
    private final RealmSchema mSchema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return mSchema;
    }
}
