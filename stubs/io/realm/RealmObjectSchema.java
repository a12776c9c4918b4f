package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm 3.x: the fields of one class of a schema, by name, kept in memory. A field's
 * entry is its Java type, or the linked class's schema for links and lists.
 */
public class RealmObjectSchema {

    private final String mClassName;
    private final Map<String, Object> mFields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        mClassName = className;
    }

    public boolean hasField(String fieldName) {
        return mFields.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // Any type is taken here; Realm rejects unsupported field types.
        return add(fieldName, fieldType);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    private RealmObjectSchema add(String fieldName, Object type) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + mClassName + "': " + fieldName);
        }
        mFields.put(fieldName, type);
        return this;
    }
}
