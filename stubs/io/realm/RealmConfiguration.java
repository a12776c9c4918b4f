package io.realm;

/**
 * Stand-in for Realm 3.x: the settings of the default Realm. The in-memory store never outlives the
 * process, so it is always created at the configured schema version and the migration is never due.
 */
public class RealmConfiguration {

    /**
     * Both are kept but never read, so no migration runs.
     */
    private final long mSchemaVersion;
    private final RealmMigration mMigration;

    private RealmConfiguration(Builder builder) {
        mSchemaVersion = builder.mSchemaVersion;
        mMigration = builder.mMigration;
    }

    public static class Builder {

        private long mSchemaVersion;
        private RealmMigration mMigration;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            mSchemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            mMigration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
