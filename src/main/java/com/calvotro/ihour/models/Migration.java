package com.calvotro.ihour.models;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Schema steps between the stored Realm version and the one AppApplication configures.
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Version 1 links each archived achievement to its entry (version 0 kept only entryId)
        // and gives the entry the list of its archived achievements. Old achievements stay
        // unlinked; Presenter links them from entryId when it shows them.
        if (oldVersion == 0) {
            RealmObjectSchema achievementSchema = schema.get("RealmArchivedAchievement");
            // Created when absent, so a version 0 file without the class still ends up with it.
            if (achievementSchema == null) {
                achievementSchema = schema.create("RealmArchivedAchievement")
                        .addField("id", long.class)
                        .addField("achievementId", int.class)
                        .addField("value", int.class)
                        .addField("timeStamp", long.class)
                        .addField("entryId", long.class);
            }
            RealmObjectSchema entrySchema = schema.get("RealmEntry");
            // Without RealmEntry no links are added, yet the version is still advanced.
            if (entrySchema != null) {
                // Each field is added only when missing, so a partly migrated schema does not fail
                // on a duplicate field.
                if (!achievementSchema.hasField("mEntry")) {
                    achievementSchema.addRealmObjectField("mEntry", entrySchema);
                }
                if (!entrySchema.hasField("archivedAchievements")) {
                    entrySchema.addRealmListField("archivedAchievements", achievementSchema);
                }
            }
            // Each step raises oldVersion, so a later oldVersion == n step can follow in the same
            // call.
            oldVersion++;
        }
    }

    /**
     * All instances compare equal, so configurations built with separate Migration objects also
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Migration;
    }

    @Override
    public int hashCode() {
        return Migration.class.hashCode();
    }
}
