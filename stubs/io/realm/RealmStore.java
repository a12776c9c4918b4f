package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for Realm 3.x: the one process-wide in-memory store behind every Realm instance. It
 * keeps the model instances themselves, one table (a list in insertion order) per model class, so a
 * stored instance is the managed object and its setters change the stored data. Fields are read
 * and written by reflection, as Realm's proxies would. Nothing is kept across processes.
 */
final class RealmStore {

    private static final Map<Class<?>, List<RealmModel>> sTables = new LinkedHashMap<>();
    private static final Set<RealmModel> sManaged = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();

    private RealmStore() {
    }

    /** A snapshot of the table of the given class. */
    static synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        List<RealmModel> table = sTables.get(clazz);
        if (table != null) {
            for (RealmModel object : table) {
                objects.add(clazz.cast(object));
            }
        }
        return objects;
    }

    /**
     * Stores an object with everything it links to. An object whose primary key is already stored
     * throws unless update is set; then the stored one takes the object's values and is returned.
     * The cache maps each object met to its managed counterpart, for cycles and shared objects.
     */
    @SuppressWarnings("unchecked")
    static synchronized <E extends RealmModel> E copyToRealm(E object, boolean update, Map<Object, Object> cache) {
        if (object == null || sManaged.contains(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (E) cache.get(object);
        }
        Class<?> clazz = object.getClass();
        Field primaryKey = primaryKey(clazz);
        if (update && primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        E target = object;
        if (primaryKey != null) {
            Object id = get(object, primaryKey);
            for (RealmModel stored : table(clazz)) {
                if (Objects.equals(id, get(stored, primaryKey))) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    target = (E) stored;
                    break;
                }
            }
        }
        cache.put(object, target);
        if (target == object) {
            table(clazz).add(object);
            sManaged.add(object);
        }
        for (Field field : fields(clazz)) {
            Object value = get(object, field);
            if (field.getType() == RealmList.class) {
                // Managed lists are never null; their items are the managed counterparts.
                List<RealmModel> items = new ArrayList<>();
                if (value != null) {
                    for (RealmModel item : (RealmList<RealmModel>) value) {
                        items.add(copyToRealm(item, update, cache));
                    }
                }
                RealmList<RealmModel> list = (RealmList<RealmModel>) get(target, field);
                if (list == null) {
                    list = new RealmList<>();
                    set(target, field, list);
                }
                list.clear();
                list.addAll(items);
            } else if (value instanceof RealmModel) {
                set(target, field, copyToRealm((RealmModel) value, update, cache));
            } else if (target != object) {
                set(target, field, value);
            }
        }
        return target;
    }

    /** A detached copy of an object, with copies of everything it links to. */
    @SuppressWarnings("unchecked")
    static synchronized <E extends RealmModel> E copyFromRealm(E object, Map<Object, Object> cache) {
        if (object == null) {
            return null;
        }
        if (cache.containsKey(object)) {
            return (E) cache.get(object);
        }
        E copy = (E) newInstance(object.getClass());
        cache.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(object, field);
            if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (RealmModel item : (RealmList<RealmModel>) value) {
                    list.add(copyFromRealm(item, cache));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copyFromRealm((RealmModel) value, cache);
            }
            set(copy, field, value);
        }
        return copy;
    }

    /**
     * Removes the managed ones among the objects from their tables, from every stored RealmList and
     * from every stored link, as Realm does with deleted rows. Returns how many were removed.
     */
    static synchronized int delete(Collection<? extends RealmModel> objects) {
        Set<RealmModel> deleted = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
        for (RealmModel object : objects) {
            if (sManaged.remove(object)) {
                deleted.add(object);
            }
        }
        if (deleted.isEmpty()) {
            return 0;
        }
        for (List<RealmModel> table : sTables.values()) {
            table.removeAll(deleted);
        }
        for (RealmModel object : sManaged) {
            for (Field field : fields(object.getClass())) {
                Object value = get(object, field);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeAll(deleted);
                } else if (value != null && deleted.contains(value)) {
                    set(object, field, null);
                }
            }
        }
        return deleted.size();
    }

    static synchronized void deleteAll() {
        sTables.clear();
        sManaged.clear();
    }

    /** Creates an object through its no-arg constructor with the given primary key, and stores it. */
    static <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field primaryKey = primaryKey(clazz);
        if (primaryKey == null) {
            throw new IllegalStateException(clazz + " has no @PrimaryKey.");
        }
        E object = newInstance(clazz);
        set(object, primaryKey, primaryKeyValue);
        return copyToRealm(object, false, new IdentityHashMap<Object, Object>());
    }

    /** Reads a field by name, following links for a path such as "mEntry.id"; null past a null link. */
    static Object read(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = get(object, field(object.getClass(), name));
        }
        return object;
    }

    private static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = sTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            sTables.put(clazz, table);
        }
        return table;
    }

    /** The stored fields of a model class: its own and its superclasses' below RealmObject. */
    private static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = sFields.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            sFields.put(clazz, fields);
        }
        return fields;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz, e);
        }
    }

    private static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
