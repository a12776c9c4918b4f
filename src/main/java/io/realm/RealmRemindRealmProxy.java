/*
 * Maps RealmRemind objects onto rows of the "class_RealmRemind" table, which has four non-null
 * integer columns with id as the primary key. The instance getters and setters read and write the
 * bound row through proxyState, using column positions held in a RealmRemindColumnInfo. The static
 * helpers check an existing table against the expected schema, build objects from JSON, copy plain
 * objects into a realm, write rows directly through native table calls, and make detached copies.
 * Each copy or insert pass shares a caller-supplied cache keyed by source object, so one source
 * maps to one row or result. An instance needs realm$injectObjectContext before any accessor runs,
 * because every accessor dereferences proxyState and columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvotro.ihour.models.RealmRemind;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of RealmRemind: each instance is bound to one table row, and its field accessors go
 * to that row instead of to Java fields.
 */
public class RealmRemindRealmProxy extends RealmRemind
    implements RealmObjectProxy, RealmRemindRealmProxyInterface {
    /**
     * Holds the column position of each of the four fields. It is filled either by name lookups
     * against a table or by copying from another instance.
     */
    static final class RealmRemindColumnInfo extends ColumnInfo
    {

        /**
         * The accessors and native setters below pass these positions to the row, so they must
         * match the table the row belongs to.
         */
        long idIndex;
        long repeatTypeIndex;
        long timeStampIndex;
        long entryIdIndex;

        RealmRemindColumnInfo(SharedRealm realm, Table table)
        {
            // The 4 passed up matches the four columns resolved just below.
            super(4);
            // Each index is the result of a, called with the table, the column name and the
            // INTEGER type that validateTable also requires.
            idIndex = a(table, "id", RealmFieldType.INTEGER);
            repeatTypeIndex = a(table, "repeatType", RealmFieldType.INTEGER);
            timeStampIndex = a(table, "timeStamp", RealmFieldType.INTEGER);
            entryIdIndex = a(table, "entryId", RealmFieldType.INTEGER);
        }

        /**
         * Builds a copy of src: the base constructor receives src and the mutability flag, then
         * the two-argument a override below copies the four indices across.
         */
        RealmRemindColumnInfo(ColumnInfo src, boolean mutable)
        {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new instance through the copy constructor, so the caller gets its own holder
         * with the requested mutability.
         */
        @Override
        protected final ColumnInfo a(boolean mutable)
        {
            return new RealmRemindColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so passing a ColumnInfo of any other subclass fails with
         * ClassCastException. All four indices are copied, so an index left out here would keep
         * its default of 0 in the copy.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst)
        {
            RealmRemindColumnInfo src = (RealmRemindColumnInfo)rawSrc;
            RealmRemindColumnInfo dst = (RealmRemindColumnInfo)rawDst;
            dst.idIndex = src.idIndex;
            dst.repeatTypeIndex = src.repeatTypeIndex;
            dst.timeStampIndex = src.timeStampIndex;
            dst.entryIdIndex = src.entryIdIndex;
        }
    }

    /**
     * Built once, when the class loads. Static initializers run in textual order, so this runs
     * before the static block that fills fieldNames.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Assigned in the static block at the end of the class as an unmodifiable list in the order
     * id, repeatType, timeStamp, entryId.
     */
    private static final List<String> fieldNames;
    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs, and every
     * accessor dereferences them.
     */
    private RealmRemindColumnInfo columnInfo;
    private ProxyState<RealmRemind> proxyState;

    /**
     * proxyState must already be non-null when this body runs, otherwise this line throws
     * NullPointerException. The callers in this class fill the thread-local object context right
     * before constructing.
     */
    RealmRemindRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // The early return makes a second injection a no-op, so the first realm and row binding is
        // kept.
        if (proxyState != null)
            return;
        // Takes realm, row and column info from the thread-local object context
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.g.get();
        // The cast assumes the context was filled with column info for RealmRemind, which is what
        // the set calls in this class pass.
        columnInfo = (RealmRemindColumnInfo)context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$id()
    {
        // Every getter, and every setter outside construction, calls b() on the realm before
        // touching the row.
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value)
    {
        // During construction the call is ignored, because the id is supplied when the row is
        // created (see copy and createOrUpdateUsingJsonObject).
        if (proxyState.isUnderConstruction())
            return;
        proxyState.getRealm$realm().b();
        // Outside construction this setter always throws, so the primary key of a managed object
        // never changes through it.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$repeatType()
    {
        proxyState.getRealm$realm().b();
        // The column holds a long, and the int cast keeps only its low 32 bits. For example, a
        // stored 4294967297 (2^32 + 1) reads back as 1.
        return (int)proxyState.getRow$realm().getLong(columnInfo.repeatTypeIndex);
    }

    @Override
    public void realmSet$repeatType(int value)
    {
        // During construction the value is written only when default values are accepted, and then
        // through the table by row index. Otherwise the assignment is dropped and the row keeps
        // what it had.
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm())
            {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.repeatTypeIndex, row.getIndex(), value, true);
            }
        } else
        {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.repeatTypeIndex, value);
        }
    }

    @Override
    public long realmGet$timeStamp()
    {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.timeStampIndex);
    }

    @Override
    public void realmSet$timeStamp(long value)
    {
        // Same construction and live-row split as realmSet$repeatType, applied to the timeStamp
        // column.
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm())
            {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.timeStampIndex, row.getIndex(), value, true);
            }
        } else
        {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.timeStampIndex, value);
        }
    }

    @Override
    public long realmGet$entryId()
    {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.entryIdIndex);
    }

    @Override
    public void realmSet$entryId(long value)
    {
        // Same construction and live-row split as realmSet$repeatType, applied to the entryId
        // column.
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm())
            {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.entryIdIndex, row.getIndex(), value, true);
            }
        } else
        {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.entryIdIndex, value);
        }
    }

    /**
     * Declares the expected shape: four INTEGER properties. id has all three flags set, while the
     * other fields set only the last one. This agrees with validateTable, which demands a primary
     * key, a search index and non-null for id, and only non-null for the rest.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmRemind");
        builder.addProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("repeatType", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("timeStamp", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("entryId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return schemaInfo;
    }

    /**
     * Checks an existing table in a fixed order and throws RealmMigrationNeededException at the
     * first mismatch. The checks are: table present, column count, primary key on id, then name,
     * type and nullability for each field, plus a search index on id. The column info is returned
     * only when every check passes.
     */
    public static RealmRemindColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns)
    {
        if (!sharedRealm.hasTable("class_RealmRemind"))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmRemind' class is missing from the schema for this Realm.");
        Table table = sharedRealm.getTable("class_RealmRemind");
        long columnCount = table.getColumnCount();
        // Fewer than 4 columns always fails. More than 4 only logs when allowExtraColumns is true;
        // for example, 6 columns with the flag set logs and continues, and without it throws.
        if (columnCount != 4L)
        {
            if (columnCount < 4L)
                throw new RealmMigrationNeededException(sharedRealm.getPath(), (new StringBuilder()).append("Field count is less than expected - expected 4 but was ").append(columnCount).toString());
            if (allowExtraColumns)
                RealmLog.debug("Field count is more than expected - expected 4 but was %1$d", new Object[] {
                    Long.valueOf(columnCount)
                });
            else
                throw new RealmMigrationNeededException(sharedRealm.getPath(), (new StringBuilder()).append("Field count is more than expected - expected 4 but was ").append(columnCount).toString());
        }
        // Covers every column, extra ones included. The map is used only for the presence and type
        // checks below.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0L; i < columnCount; i++)
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));

        // Built before the primary-key checks because the comparison that follows needs idIndex.
        RealmRemindColumnInfo columnInfo = new RealmRemindColumnInfo(sharedRealm, table);
        if (!table.hasPrimaryKey())
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        // The table's primary key column must be the id column; otherwise the message names the
        // column that currently holds the key.
        if (table.getPrimaryKey() != columnInfo.idIndex)
            throw new RealmMigrationNeededException(sharedRealm.getPath(), (new StringBuilder()).append("Primary Key annotation definition was changed, from field ").append(table.getColumnName(table.getPrimaryKey())).append(" to field id").toString());
        if (!columnTypes.containsKey("id"))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if (columnTypes.get("id") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        if (table.isColumnNullable(columnInfo.idIndex))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        // The id column must also carry a search index. A table with the right key but no index
        // fails here.
        if (!table.hasSearchIndex(table.getColumnIndex("id")))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        if (!columnTypes.containsKey("repeatType"))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'repeatType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if (columnTypes.get("repeatType") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'repeatType' in existing Realm file.");
        if (table.isColumnNullable(columnInfo.repeatTypeIndex))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'repeatType' does support null values in the existing Realm file. Use corresponding boxed type for field 'repeatType' or migrate using RealmObjectSchema.setNullable().");
        if (!columnTypes.containsKey("timeStamp"))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeStamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if (columnTypes.get("timeStamp") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'timeStamp' in existing Realm file.");
        if (table.isColumnNullable(columnInfo.timeStampIndex))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timeStamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeStamp' or migrate using RealmObjectSchema.setNullable().");
        if (!columnTypes.containsKey("entryId"))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'entryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if (columnTypes.get("entryId") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'entryId' in existing Realm file.");
        // Last check; reaching the else branch means all four fields passed, and the resolved
        // column info is returned.
        if (table.isColumnNullable(columnInfo.entryIdIndex))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'entryId' does support null values in the existing Realm file. Use corresponding boxed type for field 'entryId' or migrate using RealmObjectSchema.setNullable().");
        else
            return columnInfo;
    }

    /**
     * Same string that validateTable looks up.
     */
    public static String getTableName()
    {
        return "class_RealmRemind";
    }

    public static List<String> getFieldNames()
    {
        return fieldNames;
    }

    /**
     * When update is true and the JSON id matches an existing row, that row is wrapped and its
     * fields are overwritten. Otherwise a new row is created with the JSON id as its key. In both
     * cases only the fields present in the JSON are set, and an explicit null for any of them
     * throws.
     */
    public static RealmRemind createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException
    {
        List<String> excludeFields;
        RealmRemindRealmProxy proxy;
        Table table;
        excludeFields = Collections.emptyList();
        proxy = null;
        if (update)
        {
            table = realm.a(RealmRemind.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 is the not-found value from findFirstLong. It stays -1 when the JSON id is null,
            // so a null id never matches an existing row.
            long rowIndex = -1L;
            if (!json.isNull("id"))
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            if (rowIndex != -1L)
            {
                // The context is filled, the proxy is constructed from it, and the context is
                // cleared in finally. This stops the row binding from carrying into a later
                // construction, even when the constructor throws.
                BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.g.get();
                try
                {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.f.c(RealmRemind.class), false, Collections.emptyList());
                    proxy = new RealmRemindRealmProxy();
                }
                finally
                {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing "id" key throws, and an
        // explicit null id is passed to row creation as a null key.
        if (proxy == null)
        {
            if (!json.has("id"))
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            // org.json's isNull also returns true for an absent key, but the has check just above
            // has already excluded that case.
            if (json.isNull("id"))
                proxy = (RealmRemindRealmProxy)realm.a(RealmRemind.class, null, true, excludeFields);
            else
                proxy = (RealmRemindRealmProxy)realm.a(RealmRemind.class, Long.valueOf(json.getLong("id")), true, excludeFields);
        }
        // An absent key leaves the column as the row has it. An explicit null throws, and by that
        // point a new row may already have been created in the create path.
        if (json.has("repeatType"))
        {
            if (json.isNull("repeatType"))
                throw new IllegalArgumentException("Trying to set non-nullable field 'repeatType' to null.");
            proxy.realmSet$repeatType(json.getInt("repeatType"));
        }
        if (json.has("timeStamp"))
        {
            if (json.isNull("timeStamp"))
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeStamp' to null.");
            proxy.realmSet$timeStamp(json.getLong("timeStamp"));
        }
        if (json.has("entryId"))
        {
            if (json.isNull("entryId"))
                throw new IllegalArgumentException("Trying to set non-nullable field 'entryId' to null.");
            proxy.realmSet$entryId(json.getLong("entryId"));
        }
        return proxy;
    }

    /**
     * Reads one JSON object into a plain RealmRemind and then copies it into the realm with
     * copyToRealm. Unknown keys are skipped, a null for any known field throws, and the object
     * must contain "id".
     */
    @TargetApi(11)
    public static RealmRemind createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException
    {
        boolean hasPrimaryKey;
        RealmRemind remind = new RealmRemind();
        hasPrimaryKey = false;
        reader.beginObject();
        do
        {
            if (!reader.hasNext())
                break;
            String name = reader.nextName();
            if (name.equals("id"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    // The null is consumed before throwing, so the reader is left just past that
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                ((RealmRemindRealmProxyInterface)remind).realmSet$id(reader.nextLong());
                hasPrimaryKey = true;
            } else
            if (name.equals("repeatType"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'repeatType' to null.");
                }
                ((RealmRemindRealmProxyInterface)remind).realmSet$repeatType(reader.nextInt());
            } else
            if (name.equals("timeStamp"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timeStamp' to null.");
                }
                ((RealmRemindRealmProxyInterface)remind).realmSet$timeStamp(reader.nextLong());
            } else
            if (name.equals("entryId"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'entryId' to null.");
                }
                ((RealmRemindRealmProxyInterface)remind).realmSet$entryId(reader.nextLong());
            } else
            {
                // Skipping values of unknown names lets extra keys pass without error.
                reader.skipValue();
            }
        } while (true);
        reader.endObject();
        // hasPrimaryKey is set only in the id branch, so a stream without "id" fails here, before
        // anything is written to the realm.
        if (!hasPrimaryKey)
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        RealmRemind managedRemind = realm.copyToRealm(remind);
        return managedRemind;
    }

    /**
     * Returns a managed copy of object, reusing or updating an existing row when allowed. An
     * object already managed by a realm with the same path is returned unchanged, and a result
     * already in cache is returned as-is.
     */
    public static RealmRemind copyOrUpdate(Realm realm, RealmRemind object, boolean update, Map<RealmModel, RealmObjectProxy> cache)
    {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null)
        {
            // Throws when the object's realm has a different c value from the target realm's.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().c != realm.c)
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            // Returned unchanged because its row already lives in a realm at the same path as the
            // target, so nothing needs copying.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                return object;
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.g.get();
        // cache maps each source to the managed object produced for it in this pass, so a source
        // seen twice yields the same row.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null)
            return (RealmRemind)cachedObject;
        RealmRemind realmObject = null;
        boolean canUpdate = update;
        // When no row has the object's id, canUpdate drops to false and the object is copied as a
        // new row instead.
        if (canUpdate)
        {
            Table table = realm.a(RealmRemind.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmRemindRealmProxyInterface)object).realmGet$id());
            if (rowIndex == -1L)
                canUpdate = false;
            else
                try
                {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.f.c(RealmRemind.class), false, Collections.emptyList());
                    realmObject = new RealmRemindRealmProxy();
                    // The row is cached before update runs, so a later lookup of the same source
                    // in this pass finds it.
                    cache.put(object, (RealmObjectProxy)realmObject);
                }
                finally
                {
                    objectContext.clear();
                }
        }
        if (canUpdate)
            return update(realm, realmObject, object, cache);
        else
            return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies the three other fields onto it. The
     * cache entry is added right after creation, before the fields are copied.
     */
    public static RealmRemind copy(Realm realm, RealmRemind newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)
    {
        RealmObjectProxy cachedObject = cache.get(newObject);
        if (cachedObject != null)
            return (RealmRemind)cachedObject;
        // The id is given at creation because the id setter refuses changes once construction has
        // finished.
        RealmRemind realmObject = realm.a(RealmRemind.class, Long.valueOf(((RealmRemindRealmProxyInterface)newObject).realmGet$id()), false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy)realmObject);
        RealmRemindRealmProxyInterface target = (RealmRemindRealmProxyInterface)realmObject;
        RealmRemindRealmProxyInterface source = (RealmRemindRealmProxyInterface)newObject;
        target.realmSet$repeatType(source.realmGet$repeatType());
        target.realmSet$timeStamp(source.realmGet$timeStamp());
        target.realmSet$entryId(source.realmGet$entryId());
        return realmObject;
    }

    /**
     * Writes one object as a new row through native table calls and returns its row index. An
     * object already managed by a realm at the same path returns its own row index without any
     * write.
     */
    public static long insert(Realm realm, RealmRemind object, Map<RealmModel, Long> cache)
    {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        Table table = realm.a(RealmRemind.class);
        long tableNativePtr = table.getNativePtr();
        RealmRemindColumnInfo columnInfo = (RealmRemindColumnInfo)realm.f.c(RealmRemind.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((RealmRemindRealmProxyInterface)object).realmGet$id();
        if (primaryKeyValue != null)
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRemindRealmProxyInterface)object).realmGet$id());
        // A row that already holds this id makes throwDuplicatePrimaryKeyException run. For
        // example, inserting id 5 when a row with id 5 exists fails instead of overwriting it.
        if (rowIndex == -1L)
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmRemindRealmProxyInterface)object).realmGet$id());
        else
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        // The row index is recorded per source object, and the three non-key columns are then
        // written directly into that row.
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$repeatType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$timeStamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.entryIdIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$entryId(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its pointer, the column info and the primary key column are
     * fetched once and reused for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
    {
        Table table = realm.a(RealmRemind.class);
        long tableNativePtr = table.getNativePtr();
        RealmRemindColumnInfo columnInfo = (RealmRemindColumnInfo)realm.f.c(RealmRemind.class);
        long pkColumnIndex = table.getPrimaryKey();
        do
        {
            if (!objects.hasNext())
                break;
            // Every element is cast to RealmRemind, so an element of another model type throws
            // ClassCastException.
            RealmRemind object = (RealmRemind)objects.next();
            // An object already in cache is skipped entirely. An object managed by a realm at the
            // same path only records its existing row index.
            if (!cache.containsKey(object))
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
                else
                {
                    long rowIndex = -1L;
                    Long primaryKeyValue = ((RealmRemindRealmProxyInterface)object).realmGet$id();
                    if (primaryKeyValue != null)
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRemindRealmProxyInterface)object).realmGet$id());
                    if (rowIndex == -1L)
                        rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmRemindRealmProxyInterface)object).realmGet$id());
                    else
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    cache.put(object, Long.valueOf(rowIndex));
                    Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$repeatType(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$timeStamp(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.entryIdIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$entryId(), false);
                }
        } while (true);
    }

    /**
     * Same steps as the single-object insert, except that a row already holding the id is reused
     * and its three other columns are overwritten instead of throwing.
     */
    public static long insertOrUpdate(Realm realm, RealmRemind object, Map<RealmModel, Long> cache)
    {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        Table table = realm.a(RealmRemind.class);
        long tableNativePtr = table.getNativePtr();
        RealmRemindColumnInfo columnInfo = (RealmRemindColumnInfo)realm.f.c(RealmRemind.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((RealmRemindRealmProxyInterface)object).realmGet$id();
        if (primaryKeyValue != null)
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRemindRealmProxyInterface)object).realmGet$id());
        if (rowIndex == -1L)
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmRemindRealmProxyInterface)object).realmGet$id());
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$repeatType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$timeStamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.entryIdIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$entryId(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules for cached objects and same-path
     * managed objects as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
    {
        Table table = realm.a(RealmRemind.class);
        long tableNativePtr = table.getNativePtr();
        RealmRemindColumnInfo columnInfo = (RealmRemindColumnInfo)realm.f.c(RealmRemind.class);
        long pkColumnIndex = table.getPrimaryKey();
        do
        {
            if (!objects.hasNext())
                break;
            RealmRemind object = (RealmRemind)objects.next();
            if (!cache.containsKey(object))
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
                else
                {
                    long rowIndex = -1L;
                    Long primaryKeyValue = ((RealmRemindRealmProxyInterface)object).realmGet$id();
                    if (primaryKeyValue != null)
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmRemindRealmProxyInterface)object).realmGet$id());
                    if (rowIndex == -1L)
                        rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmRemindRealmProxyInterface)object).realmGet$id());
                    cache.put(object, Long.valueOf(rowIndex));
                    Table.nativeSetLong(tableNativePtr, columnInfo.repeatTypeIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$repeatType(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$timeStamp(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.entryIdIndex, rowIndex, ((RealmRemindRealmProxyInterface)object).realmGet$entryId(), false);
                }
        } while (true);
    }

    /**
     * Builds an unmanaged copy of realmObject, sharing results through cache. Beyond maxDepth, or
     * for a null input, it returns null; for example, with maxDepth 0 a call at depth 0 copies,
     * and a call at depth 1 returns null.
     */
    public static RealmRemind createDetachedCopy(RealmRemind realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
    {
        if (currentDepth > maxDepth || realmObject == null)
            return null;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmRemind unmanagedObject;
        if (cachedObject == null)
        {
            unmanagedObject = new RealmRemind();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else
        {
            // An entry whose a is not above currentDepth returns its stored copy b. If this object
            // was cached at depth 2 and is now reached at depth 1, a is lowered to 1 and the
            // fields are copied again onto the same object.
            if (currentDepth >= cachedObject.a)
                return (RealmRemind)cachedObject.b;
            unmanagedObject = (RealmRemind)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        RealmRemindRealmProxyInterface unmanagedCopy = (RealmRemindRealmProxyInterface)unmanagedObject;
        RealmRemindRealmProxyInterface source = (RealmRemindRealmProxyInterface)realmObject;
        unmanagedCopy.realmSet$id(source.realmGet$id());
        unmanagedCopy.realmSet$repeatType(source.realmGet$repeatType());
        unmanagedCopy.realmSet$timeStamp(source.realmGet$timeStamp());
        unmanagedCopy.realmSet$entryId(source.realmGet$entryId());
        return unmanagedObject;
    }

    /**
     * Copies the three non-key fields onto the managed target. The id is left alone because its
     * setter would throw after construction.
     */
    static RealmRemind update(Realm realm, RealmRemind realmObject, RealmRemind newObject, Map<RealmModel, RealmObjectProxy> cache)
    {
        RealmRemindRealmProxyInterface target = (RealmRemindRealmProxyInterface)realmObject;
        RealmRemindRealmProxyInterface source = (RealmRemindRealmProxyInterface)newObject;
        target.realmSet$repeatType(source.realmGet$repeatType());
        target.realmSet$timeStamp(source.realmGet$timeStamp());
        target.realmSet$entryId(source.realmGet$entryId());
        return realmObject;
    }

    /**
     * Produces text such as "RealmRemind =
     * proxy[{id:1},{repeatType:0},{timeStamp:10},{entryId:2}]", or "Invalid object" when the
     * object is no longer valid.
     */
    @Override
    public String toString()
    {
        if (!RealmObject.isValid(this))
            return "Invalid object";
        StringBuilder builder = new StringBuilder("RealmRemind = proxy[");
        builder.append("{id:");
        builder.append(realmGet$id());
        builder.append("}");
        builder.append(",");
        builder.append("{repeatType:");
        builder.append(realmGet$repeatType());
        builder.append("}");
        builder.append(",");
        builder.append("{timeStamp:");
        builder.append(realmGet$timeStamp());
        builder.append("}");
        builder.append(",");
        builder.append("{entryId:");
        builder.append(realmGet$entryId());
        builder.append("}");
        builder.append("]");
        return builder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return proxyState;
    }

    /**
     * Hashes the row's identity, meaning realm path, table name and row index, so it agrees with
     * equals. The 527 is the usual seed of 17 multiplied by 31.
     */
    @Override
    public int hashCode()
    {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        // A null path or table name contributes 0. For row index 3, rowIndex ^ (rowIndex >>> 32)
        // is 3, because >>> binds tighter than ^, so the result is this value plus 3.
        int result = 31 * (((realmName == null ? 0 : realmName.hashCode()) + 527) * 31 + (tableName != null ? tableName.hashCode() : 0));
        return (int)(rowIndex ^ rowIndex >>> 32) + result;
    }

    /**
     * Two proxies are equal only if both are this exact class and share realm path, table name and
     * row index. The realm and row fields themselves are not compared.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean result = true;
        if (this == other)
            return result;
        if(other != null && getClass() == other.getClass()){
            RealmRemindRealmProxy otherRemind = (RealmRemindRealmProxy)other;
            String path = proxyState.getRealm$realm().getPath();
            String otherPath = otherRemind.proxyState.getRealm$realm().getPath();
            if (path == null ? otherPath == null : path.equals(otherPath)) {
                String tableName = proxyState.getRow$realm().getTable().getName();
                String otherTableName = otherRemind.proxyState.getRow$realm().getTable().getName();
                if (tableName == null ? otherTableName == null : tableName.equals(otherTableName)) {
                    if (proxyState.getRow$realm().getIndex() != otherRemind.proxyState.getRow$realm().getIndex())
                        result = false;
                } else
                    result = false;
            } else
                result = false;
            return result;
        }else
            result = false;
        return result;
    }

    /**
     * Fills fieldNames in declaration order and wraps it so callers cannot modify it.
     */
    static 
    {
        List<String> names = new ArrayList<>();
        names.add("id");
        names.add("repeatType");
        names.add("timeStamp");
        names.add("entryId");
        fieldNames = Collections.unmodifiableList(names);
    }


}
