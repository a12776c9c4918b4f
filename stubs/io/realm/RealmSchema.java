package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm 3.x: the classes of a schema, by name, kept in memory.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> mClasses = new HashMap<>();

    RealmSchema() {
    }

    /** The class's schema, or null when it has none. */
    public RealmObjectSchema get(String className) {
        return mClasses.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (mClasses.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        mClasses.put(className, schema);
        return schema;
    }
}
