/*
 * Maps RealmTimerData objects onto rows of the class_RealmTimerData table. Each object has eleven
 * columns: a long primary key id, seven other longs and three booleans. A proxy instance reads and
 * writes its bound row through a ProxyState, using column positions that a
 * RealmTimerDataColumnInfo resolves once and shares with the static insert paths. The static
 * helpers describe the expected schema, check an existing table against it, and move data in and
 * out: from a JSONObject or a JsonReader stream, by copying or updating other RealmTimerData
 * objects, by bulk native inserts, and into detached unmanaged copies. Paths that allow updates
 * find an existing row by id and overwrite it, while the plain insert paths call
 * throwDuplicatePrimaryKeyException when the id is already stored.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvotro.ihour.models.RealmTimerData;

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
 * Managed form of RealmTimerData. Every realmGet$ method reads the bound row instead of a
 * superclass field, and every realmSet$ method except id's writes to the row. proxyState and
 * columnInfo must be injected through realm$injectObjectContext before any accessor, toString,
 * hashCode or equals runs, because all of them dereference proxyState.
 */
@SuppressWarnings("all")
public class RealmTimerDataRealmProxy extends RealmTimerData
    implements RealmObjectProxy, RealmTimerDataRealmProxyInterface {

    /**
     * Caches the table column index of each of the eleven persisted fields, so accessors and
     * insert methods address cells by number instead of by name on every call. One instance is
     * shared by all proxies that receive it from the object context, and the insert methods fetch
     * the same kind of instance for the class.
     */
    static final class RealmTimerDataColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column. validateTable requires the table's primary key to be
         * exactly this index, so the key cannot live on any other column.
         */
        long idColumnIndex;
        long mMillisInFutureColumnIndex;
        long mMillisUserSetColumnIndex;
        long mMillisIncreasedColumnIndex;
        long mMillisDecreasedColumnIndex;
        long mCountdownIntervalColumnIndex;
        long mStartTimeColumnIndex;
        long mStopTimeInFutureColumnIndex;
        long mCancelledColumnIndex;
        long mPausedColumnIndex;
        long mIncreaseColumnIndex;

        /**
         * Resolves each column by name and expected field type, in the same order as FIELD_NAMES
         * and createExpectedObjectSchemaInfo. validateTable creates it before running its
         * per-field checks.
         */
        RealmTimerDataColumnInfo(SharedRealm realm, Table table) {
            // Eleven is the number of index fields below, the number of names in FIELD_NAMES and
            // the column count validateTable expects. Adding a persisted field means raising all
            // four together.
            super(11);
            this.idColumnIndex = a(table, "id", RealmFieldType.INTEGER);
            this.mMillisInFutureColumnIndex = a(table, "mMillisInFuture", RealmFieldType.INTEGER);
            this.mMillisUserSetColumnIndex = a(table, "mMillisUserSet", RealmFieldType.INTEGER);
            this.mMillisIncreasedColumnIndex = a(table, "mMillisIncreased", RealmFieldType.INTEGER);
            this.mMillisDecreasedColumnIndex = a(table, "mMillisDecreased", RealmFieldType.INTEGER);
            this.mCountdownIntervalColumnIndex = a(table, "mCountdownInterval", RealmFieldType.INTEGER);
            this.mStartTimeColumnIndex = a(table, "mStartTime", RealmFieldType.INTEGER);
            this.mStopTimeInFutureColumnIndex = a(table, "mStopTimeInFuture", RealmFieldType.INTEGER);
            this.mCancelledColumnIndex = a(table, "mCancelled", RealmFieldType.BOOLEAN);
            this.mPausedColumnIndex = a(table, "mPaused", RealmFieldType.BOOLEAN);
            this.mIncreaseColumnIndex = a(table, "mIncrease", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor. The base takes the source and the mutable flag, and the two-argument a
         * below fills the eleven indices from src.
         */
        RealmTimerDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Produces a duplicate of this column info with the requested mutability by routing
         * through the copy constructor. The indices are carried over unchanged.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new RealmTimerDataColumnInfo(this, mutable);
        }

        /**
         * Copies all eleven column indices from src to dst. Both arguments must really be
         * RealmTimerDataColumnInfo, or the casts throw ClassCastException. A new index field that
         * is not added here stays at Java's default 0 in every copy.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst){
            final RealmTimerDataColumnInfo src = (RealmTimerDataColumnInfo) rawSrc;
            final RealmTimerDataColumnInfo dst = (RealmTimerDataColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.mMillisInFutureColumnIndex = src.mMillisInFutureColumnIndex;
            dst.mMillisUserSetColumnIndex = src.mMillisUserSetColumnIndex;
            dst.mMillisIncreasedColumnIndex = src.mMillisIncreasedColumnIndex;
            dst.mMillisDecreasedColumnIndex = src.mMillisDecreasedColumnIndex;
            dst.mCountdownIntervalColumnIndex = src.mCountdownIntervalColumnIndex;
            dst.mStartTimeColumnIndex = src.mStartTimeColumnIndex;
            dst.mStopTimeInFutureColumnIndex = src.mStopTimeInFutureColumnIndex;
            dst.mCancelledColumnIndex = src.mCancelledColumnIndex;
            dst.mPausedColumnIndex = src.mPausedColumnIndex;
            dst.mIncreaseColumnIndex = src.mIncreaseColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo. It does not
     * depend on FIELD_NAMES, so it is safe for it to be initialised before the static block below
     * runs.
     */
    private static final OsObjectSchemaInfo EXPECTED_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Persisted field names in column-info order. The static block wraps them with
     * Collections.unmodifiableList, so callers of getFieldNames cannot alter the shared list, and
     * any attempt to add or remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("mMillisInFuture");
        fieldNames.add("mMillisUserSet");
        fieldNames.add("mMillisIncreased");
        fieldNames.add("mMillisDecreased");
        fieldNames.add("mCountdownInterval");
        fieldNames.add("mStartTime");
        fieldNames.add("mStopTimeInFuture");
        fieldNames.add("mCancelled");
        fieldNames.add("mPaused");
        fieldNames.add("mIncrease");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only by realm$injectObjectContext from the object context current at injection time.
     * Until then it is null, and any accessor would fail on the index lookup.
     */
    private RealmTimerDataColumnInfo columnInfo;
    /**
     * Holds the realm, row, accept-default-value flag and excluded fields for this proxy. A null
     * value is the signal realm$injectObjectContext uses to know injection has not yet happened,
     * so it is assigned at most once.
     */
    private ProxyState<RealmTimerData> proxyState;

    /**
     * Package-private, so only code in io.realm builds proxies. The shown callers first fill the
     * object context with a realm and row, then construct the proxy, and clear the context in a
     * finally block. Marking construction finished switches every setter from its
     * under-construction branch to the normal write branch.
     */
    RealmTimerDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the current object context into this proxy: its column info, realm, row, whether
     * under-construction setters may write, and its excluded fields. The null check makes a second
     * call a no-op. The proxy therefore keeps the context current at its first injection, even if
     * the context is later set for another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Valid only while a caller has set this context. createOrUpdateUsingJsonObject and
        // copyOrUpdate do so inside try/finally, around the proxy construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // The cast holds only when the context carries column info built for RealmTimerData.
        // Column info for another model class would throw ClassCastException here.
        this.columnInfo = (RealmTimerDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmTimerData>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the id cell of the bound row at idColumnIndex. Like every getter and setter in this
     * class, it calls b() on the realm before touching the row, so all accessors follow the same
     * order: realm call first, row access second.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    /**
     * A built proxy never accepts a new id. While under construction the value is dropped, and
     * afterwards the method throws RealmException even when value equals the stored id, because no
     * comparison is made. The primary key therefore has to be supplied when the row is created, as
     * copy and createOrUpdateUsingJsonObject do.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is never written while the object is being constructed.
            return;
        }

        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads mMillisInFuture from the bound row. The (long) cast leaves getLong's long result
     * unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mMillisInFuture() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mMillisInFutureColumnIndex);
    }

    /**
     * Shared setter pattern, repeated for every non-key field below. While under construction, the
     * value is written only if the context allowed default values; otherwise the call returns
     * without writing. Once built, the value goes straight to the bound row. Example: in a proxy
     * built with acceptDefaultValue false, as in copyOrUpdate, a call made during construction
     * leaves the stored cell untouched.
     */
    @Override
    public void realmSet$mMillisInFuture(long value) {
        if (proxyState.isUnderConstruction()) {
            // The flag comes from the context at injection. Both createOrUpdateUsingJsonObject and
            // copyOrUpdate pass false when wrapping an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Under construction, the write goes through the row's table, using the row index and
            // a trailing true. After construction it goes through row.setLong instead.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mMillisInFutureColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mMillisInFutureColumnIndex, value);
    }

    /**
     * Reads mMillisUserSet from the bound row using the cached column index.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mMillisUserSet() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mMillisUserSetColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$mMillisInFuture. JSON input rejects null for
     * this field before the setter is ever reached, since a primitive long cannot carry null.
     */
    @Override
    public void realmSet$mMillisUserSet(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mMillisUserSetColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mMillisUserSetColumnIndex, value);
    }

    /**
     * Reads mMillisIncreased from the bound row using the cached column index.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mMillisIncreased() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mMillisIncreasedColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$mMillisInFuture. It is called by update and
     * copy with values read from another object through the proxy interface.
     */
    @Override
    public void realmSet$mMillisIncreased(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mMillisIncreasedColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mMillisIncreasedColumnIndex, value);
    }

    /**
     * Reads mMillisDecreased from the bound row using the cached column index.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mMillisDecreased() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mMillisDecreasedColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$mMillisInFuture, writing the long cell at
     * mMillisDecreasedColumnIndex.
     */
    @Override
    public void realmSet$mMillisDecreased(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mMillisDecreasedColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mMillisDecreasedColumnIndex, value);
    }

    /**
     * Reads mCountdownInterval from the bound row using the cached column index.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mCountdownInterval() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mCountdownIntervalColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$mMillisInFuture. No range check is made, so
     * zero or negative values are stored as given.
     */
    @Override
    public void realmSet$mCountdownInterval(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mCountdownIntervalColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mCountdownIntervalColumnIndex, value);
    }

    /**
     * Reads mStartTime from the bound row using the cached column index.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mStartTime() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mStartTimeColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$mMillisInFuture. Any long value, including
     * Long.MIN_VALUE or Long.MAX_VALUE, is stored unchanged.
     */
    @Override
    public void realmSet$mStartTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mStartTimeColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mStartTimeColumnIndex, value);
    }

    /**
     * Reads mStopTimeInFuture from the bound row using the cached column index.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$mStopTimeInFuture() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mStopTimeInFutureColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$mMillisInFuture, writing the long cell at
     * mStopTimeInFutureColumnIndex.
     */
    @Override
    public void realmSet$mStopTimeInFuture(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mStopTimeInFutureColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.mStopTimeInFutureColumnIndex, value);
    }

    /**
     * Reads the mCancelled boolean cell. validateTable guarantees the column is non-nullable
     * BOOLEAN, so getBoolean has a value to return.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mCancelled() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mCancelledColumnIndex);
    }

    /**
     * Boolean form of the shared setter pattern. It uses setBoolean on the table during
     * construction and on the row afterwards, with the same acceptDefaultValue gate.
     */
    @Override
    public void realmSet$mCancelled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mCancelledColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.mCancelledColumnIndex, value);
    }

    /**
     * Reads the mPaused boolean cell from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mPaused() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mPausedColumnIndex);
    }

    /**
     * Boolean setter for mPaused, with the same construction gate as the other setters.
     */
    @Override
    public void realmSet$mPaused(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mPausedColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.mPausedColumnIndex, value);
    }

    /**
     * Reads the mIncrease boolean cell, the last of the eleven columns.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mIncrease() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mIncreaseColumnIndex);
    }

    /**
     * Boolean setter for mIncrease, with the same construction gate as the other setters.
     */
    @Override
    public void realmSet$mIncrease(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mIncreaseColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.mIncreaseColumnIndex, value);
    }

    /**
     * Declares the RealmTimerData class with its eleven properties in FIELD_NAMES order. Only id
     * sets the two flags after its type, matching validateTable's demand that id be the primary
     * key with a search index. Every property sets the final flag, matching validateTable's
     * rejection of a nullable column for any field.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmTimerData");
        builder.addProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("mMillisInFuture", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mMillisUserSet", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mMillisIncreased", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mMillisDecreased", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mCountdownInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mStartTime", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mStopTimeInFuture", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("mCancelled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("mPaused", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("mIncrease", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, so every call yields the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_SCHEMA_INFO;
    }

    /**
     * Checks the class_RealmTimerData table of an opened file against this model and returns its
     * resolved column indices. Any mismatch throws RealmMigrationNeededException carrying the file
     * path. The checks run in a fixed order: the table exists, the column count is right, the
     * primary key sits on id, then each field's presence, type and non-nullability, with a
     * search-index check for id only. Because checks stop at the first failure, the message names
     * only the earliest problem found.
     */
    public static RealmTimerDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmTimerData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmTimerData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmTimerData");
        final long columnCount = table.getColumnCount();
        // Example: 12 columns with allowExtraColumns true logs a debug line and continues, while
        // 12 with false throws. 10 columns throws either way, because the shortage is tested
        // before the flag.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Maps every existing column name to its type, extra columns included. The per-field
        // checks then test presence and type by name, independently of column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolved before the key and nullability checks because those compare or query by index,
        // not by name.
        final RealmTimerDataColumnInfo columnInfo = new RealmTimerDataColumnInfo(sharedRealm, table);

        // A table without any primary key fails first. A key on another column fails with that
        // column's name in the message, so moving the key off id always requires a migration.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idColumnIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // id must exist, be INTEGER, be non-nullable and carry a search index. The ten other
        // fields get the same first three checks but no index check.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The seven long fields each require a non-nullable INTEGER column, checked in FIELD_NAMES
        // order, so the first failing field in that order is the one reported.
        if (!columnTypes.containsKey("mMillisInFuture")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mMillisInFuture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mMillisInFuture") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mMillisInFuture' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mMillisInFutureColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mMillisInFuture' does support null values in the existing Realm file. Use corresponding boxed type for field 'mMillisInFuture' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mMillisUserSet")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mMillisUserSet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mMillisUserSet") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mMillisUserSet' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mMillisUserSetColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mMillisUserSet' does support null values in the existing Realm file. Use corresponding boxed type for field 'mMillisUserSet' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mMillisIncreased")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mMillisIncreased' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mMillisIncreased") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mMillisIncreased' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mMillisIncreasedColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mMillisIncreased' does support null values in the existing Realm file. Use corresponding boxed type for field 'mMillisIncreased' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mMillisDecreased")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mMillisDecreased' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mMillisDecreased") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mMillisDecreased' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mMillisDecreasedColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mMillisDecreased' does support null values in the existing Realm file. Use corresponding boxed type for field 'mMillisDecreased' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mCountdownInterval")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCountdownInterval' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCountdownInterval") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mCountdownInterval' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mCountdownIntervalColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mCountdownInterval' does support null values in the existing Realm file. Use corresponding boxed type for field 'mCountdownInterval' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mStartTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mStartTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mStartTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mStartTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mStartTimeColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mStartTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'mStartTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mStopTimeInFuture")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mStopTimeInFuture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mStopTimeInFuture") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mStopTimeInFuture' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mStopTimeInFutureColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mStopTimeInFuture' does support null values in the existing Realm file. Use corresponding boxed type for field 'mStopTimeInFuture' or migrate using RealmObjectSchema.setNullable().");
        }
        // The three boolean fields each require a non-nullable BOOLEAN column. A nullable or
        // wrongly typed column stops validation with a message naming that field.
        if (!columnTypes.containsKey("mCancelled")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCancelled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCancelled") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'mCancelled' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mCancelledColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mCancelled' does support null values in the existing Realm file. Use corresponding boxed type for field 'mCancelled' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mPaused")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mPaused' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mPaused") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'mPaused' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mPausedColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mPaused' does support null values in the existing Realm file. Use corresponding boxed type for field 'mPaused' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mIncrease")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mIncrease' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mIncrease") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'mIncrease' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mIncreaseColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mIncrease' does support null values in the existing Realm file. Use corresponding boxed type for field 'mIncrease' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passed. The returned indices are what the accessors and
        // insert methods later use to address cells.
        return columnInfo;
    }

    /**
     * Returns the class name prefixed with class_, the same string validateTable looks up and
     * reports as missing.
     */
    public static String getTableName() {
        return "class_RealmTimerData";
    }

    /**
     * Returns the shared unmodifiable list, in the same order as the column info fields.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed object from a JSONObject. With update true, a non-null id that
     * is already stored makes the existing row get a fresh proxy; in every other case a new object
     * is created with the JSON id, and a JSON object without id throws IllegalArgumentException.
     * Each field key present is then written through its setter: absent keys leave the cell
     * unchanged, and explicit nulls throw.
     */
    @SuppressWarnings("cast")
    public static RealmTimerData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        RealmTimerData obj = null;
        // rowIndex stays -1 when id is absent or JSON null, because isNull is true in both cases,
        // or when no row matches. Example: update true, id 7, row 3 holding id 7: findFirstLong
        // returns 3 and a proxy over row 3 is used for the field writes below.
        if (update) {
            Table table = realm.a(RealmTimerData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
              rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The context is set only around this one construction and is cleared in finally
                // even if construction throws, so it does not remain set after this block.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
                try {
                    // Passing false for acceptDefaultValue means setter calls made while the proxy
                    // is under construction are dropped, and the existing row keeps its values
                    // until the field writes below.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.f.c(RealmTimerData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmTimerDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // has distinguishes the two id cases that isNull merges: a present JSON null passes null
        // as the key for the new object, while a missing key throws before any row is made.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.RealmTimerDataRealmProxy) realm.a(RealmTimerData.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.RealmTimerDataRealmProxy) realm.a(RealmTimerData.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Fields are applied one key at a time. A JSON null in a later field throws after earlier
        // fields have already been written to the row. getLong converts the JSON value to long, so
        // a number such as 1500.9 is stored as 1500.
        if (json.has("mMillisInFuture")) {
            if (json.isNull("mMillisInFuture")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisInFuture' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisInFuture((long) json.getLong("mMillisInFuture"));
            }
        }
        if (json.has("mMillisUserSet")) {
            if (json.isNull("mMillisUserSet")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisUserSet' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisUserSet((long) json.getLong("mMillisUserSet"));
            }
        }
        if (json.has("mMillisIncreased")) {
            if (json.isNull("mMillisIncreased")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisIncreased' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisIncreased((long) json.getLong("mMillisIncreased"));
            }
        }
        if (json.has("mMillisDecreased")) {
            if (json.isNull("mMillisDecreased")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisDecreased' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisDecreased((long) json.getLong("mMillisDecreased"));
            }
        }
        if (json.has("mCountdownInterval")) {
            if (json.isNull("mCountdownInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mCountdownInterval' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mCountdownInterval((long) json.getLong("mCountdownInterval"));
            }
        }
        if (json.has("mStartTime")) {
            if (json.isNull("mStartTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mStartTime' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mStartTime((long) json.getLong("mStartTime"));
            }
        }
        if (json.has("mStopTimeInFuture")) {
            if (json.isNull("mStopTimeInFuture")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mStopTimeInFuture' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mStopTimeInFuture((long) json.getLong("mStopTimeInFuture"));
            }
        }
        // getBoolean accepts JSON true or false, and also the strings "true" or "false" in any
        // case. Any other value throws JSONException, again after earlier fields were already set.
        if (json.has("mCancelled")) {
            if (json.isNull("mCancelled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mCancelled' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mCancelled((boolean) json.getBoolean("mCancelled"));
            }
        }
        if (json.has("mPaused")) {
            if (json.isNull("mPaused")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mPaused' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mPaused((boolean) json.getBoolean("mPaused"));
            }
        }
        if (json.has("mIncrease")) {
            if (json.isNull("mIncrease")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mIncrease' to null.");
            } else {
                ((RealmTimerDataRealmProxyInterface) obj).realmSet$mIncrease((boolean) json.getBoolean("mIncrease"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged RealmTimerData, then passes it to
     * copyToRealm and returns the result. Unknown keys are skipped. A null for any known key, id
     * included, throws IllegalArgumentException. The presence of id is checked only after the
     * whole object has been consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RealmTimerData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Every value, id included, is gathered on a plain object first, so the id is known before
        // copyToRealm creates any row.
        final RealmTimerData obj = new RealmTimerData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed with skipValue before throwing, so the reader is
                    // positioned just past it when the exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id was read, since the null branch throws first. A
                // repeated id key simply overwrites the earlier value.
                jsonHasPrimaryKey = true;
            } else if (name.equals("mMillisInFuture")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisInFuture' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisInFuture((long) reader.nextLong());
                }
            } else if (name.equals("mMillisUserSet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisUserSet' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisUserSet((long) reader.nextLong());
                }
            } else if (name.equals("mMillisIncreased")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisIncreased' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisIncreased((long) reader.nextLong());
                }
            } else if (name.equals("mMillisDecreased")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mMillisDecreased' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mMillisDecreased((long) reader.nextLong());
                }
            } else if (name.equals("mCountdownInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mCountdownInterval' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mCountdownInterval((long) reader.nextLong());
                }
            } else if (name.equals("mStartTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mStartTime' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mStartTime((long) reader.nextLong());
                }
            } else if (name.equals("mStopTimeInFuture")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mStopTimeInFuture' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mStopTimeInFuture((long) reader.nextLong());
                }
            } else if (name.equals("mCancelled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mCancelled' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mCancelled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mPaused")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mPaused' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mPaused((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mIncrease")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mIncrease' to null.");
                } else {
                    ((RealmTimerDataRealmProxyInterface) obj).realmSet$mIncrease((boolean) reader.nextBoolean());
                }
            } else {
                // Keys that match no field are consumed and ignored, so extra JSON properties
                // never fail the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Tested after endObject, so an object lacking id is read to its closing brace before the
        // exception is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // No update happens on this path: the row is created by copyToRealm from the filled
        // object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for object in realm. A proxy whose realm has a c different from
     * realm.c is rejected. A proxy whose realm has the same path is returned as is. Otherwise the
     * cache returns objects already handled in this operation. With update true, a stored row with
     * a matching id is wrapped and overwritten through update; every other case falls to copy.
     */
    public static RealmTimerData copyOrUpdate(Realm realm, RealmTimerData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Fetched before the cache lookup and used only in the update branch below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmTimerData) cachedRealmObject;
        } else {
            RealmTimerData realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a(RealmTimerData.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The id is read through the proxy interface, so object can be unmanaged. Example:
                // object id 42 and row 5 holding 42: rowIndex is 5, and a proxy over row 5 is
                // cached for object and later overwritten. With no match, canUpdate becomes false
                // and copy runs.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.f.c(RealmTimerData.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RealmTimerDataRealmProxy();
                        // Cached before update runs, so any later lookup of the same object in
                        // this operation returns this proxy instead of searching again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // canUpdate is true only when both the caller asked for an update and a matching row
            // was found.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's id and copies the ten other fields into it. A cache
     * hit returns the earlier result instead, so one source object yields one row per operation.
     */
    public static RealmTimerData copy(Realm realm, RealmTimerData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmTimerData) cachedRealmObject;
        } else {
            // The id is passed at creation because realmSet$id throws on a built proxy, so it
            // cannot be set afterwards like the other fields.
            RealmTimerData realmObject = realm.a(RealmTimerData.class, ((RealmTimerDataRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the field copies, so later calls in the same operation reuse this row
            // rather than creating a second row with the same id.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisInFuture(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisInFuture());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisUserSet(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisUserSet());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisIncreased(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisIncreased());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisDecreased(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisDecreased());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mCountdownInterval(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mCountdownInterval());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mStartTime(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mStartTime());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mStopTimeInFuture(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mStopTimeInFuture());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mCancelled(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mCancelled());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mPaused(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mPaused());
            ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mIncrease(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mIncrease());
            // The returned proxy is what copyOrUpdate hands back to its caller when no update
            // applies.
            return realmObject;
        }
    }

    /**
     * Writes object into a row with native table calls, without building a proxy, and returns the
     * row index. A proxy from a realm with the same path just returns its existing row index.
     * Otherwise a row with the object's id is created. When the id is already stored,
     * throwDuplicatePrimaryKeyException is called with it. The ten non-key columns are then set
     * with a trailing false.
     */
    public static long insert(Realm realm, RealmTimerData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(RealmTimerData.class);
        long tableNativePtr = table.getNativePtr();
        RealmTimerDataColumnInfo columnInfo = (RealmTimerDataColumnInfo) realm.f.c(RealmTimerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // realmGet$id returns a primitive long, boxed here into primaryKeyValue for the lookup and
        // the duplicate-key report.
        Long primaryKeyValue = ((RealmTimerDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
        }
        // Example: inserting id 9 when no row holds 9 creates a row and uses its index. When row 4
        // already holds 9, the duplicate-key call is made with 9 instead of creating a row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the column writes. The iterator overloads check this same cache to skip
        // objects already handled.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisInFuture(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisUserSetColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisUserSet(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisIncreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisIncreased(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisDecreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisDecreased(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mCountdownIntervalColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCountdownInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mStartTimeColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStartTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mStopTimeInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStopTimeInFuture(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mCancelledColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCancelled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mPausedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mPaused(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIncreaseColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mIncrease(), false);
        return rowIndex;
    }

    /**
     * Same per-object logic as the single insert, but the table, native pointer, column info and
     * key column are fetched once for the whole iterator. Each element is cast to RealmTimerData,
     * so an element of another model type throws ClassCastException. Objects already in cache are
     * skipped, so an object repeated in the iterator is written once rather than hitting the
     * duplicate-key path.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(RealmTimerData.class);
        long tableNativePtr = table.getNativePtr();
        RealmTimerDataColumnInfo columnInfo = (RealmTimerDataColumnInfo) realm.f.c(RealmTimerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmTimerData object = null;
        while (objects.hasNext()) {
            object = (RealmTimerData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy from a realm with the same path is recorded with its own row index
                    // and is not written again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Long primaryKeyValue = ((RealmTimerDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
                } else {
                  Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisInFuture(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisUserSetColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisUserSet(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisIncreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisIncreased(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisDecreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisDecreased(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mCountdownIntervalColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCountdownInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mStartTimeColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStartTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mStopTimeInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStopTimeInFuture(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mCancelledColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCancelled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mPausedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mPaused(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIncreaseColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mIncrease(), false);
            }
        }
    }

    /**
     * Differs from insert in one respect: a row already holding the object's id is reused and
     * overwritten instead of being reported. Example: id 9 stored at row 2 means all ten non-key
     * columns of row 2 take the object's values, and 2 is returned.
     */
    public static long insertOrUpdate(Realm realm, RealmTimerData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(RealmTimerData.class);
        long tableNativePtr = table.getNativePtr();
        RealmTimerDataColumnInfo columnInfo = (RealmTimerDataColumnInfo) realm.f.c(RealmTimerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((RealmTimerDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created only when no row holds the id. The key column itself is never
        // rewritten on an existing row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisInFuture(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisUserSetColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisUserSet(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisIncreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisIncreased(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mMillisDecreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisDecreased(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mCountdownIntervalColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCountdownInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mStartTimeColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStartTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mStopTimeInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStopTimeInFuture(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mCancelledColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCancelled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mPausedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mPaused(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIncreaseColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mIncrease(), false);
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate. It fetches the table, pointer, column info and key column
     * once, and skips objects already present in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(RealmTimerData.class);
        long tableNativePtr = table.getNativePtr();
        RealmTimerDataColumnInfo columnInfo = (RealmTimerDataColumnInfo) realm.f.c(RealmTimerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmTimerData object = null;
        while (objects.hasNext()) {
            object = (RealmTimerData) objects.next();
            if(!cache.containsKey(object)) {
                // Proxies from a realm with the same path are only recorded with their row index.
                // Their values are not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Long primaryKeyValue = ((RealmTimerDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmTimerDataRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisInFuture(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisUserSetColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisUserSet(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisIncreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisIncreased(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mMillisDecreasedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mMillisDecreased(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mCountdownIntervalColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCountdownInterval(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mStartTimeColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStartTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mStopTimeInFutureColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mStopTimeInFuture(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mCancelledColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mCancelled(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mPausedColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mPaused(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIncreaseColumnIndex, rowIndex, ((RealmTimerDataRealmProxyInterface) object).realmGet$mIncrease(), false);
            }
        }
    }

    /**
     * Builds an unmanaged RealmTimerData holding all eleven values of realmObject. It returns null
     * for null input or when currentDepth exceeds maxDepth. The cache records each source's copy
     * together with the depth at which it was made. Example: cached at depth 2 and met at depth 1,
     * the same copy is refilled and its depth becomes 1; met at depth 3, the copy is returned
     * unchanged.
     */
    public static RealmTimerData createDetachedCopy(RealmTimerData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmTimerData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmTimerData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // A copy made at the same or a shallower depth already holds every value, so it is
                // returned without touching the source again.
                return (RealmTimerData) cachedObject.b;
            } else {
                unmanagedObject = (RealmTimerData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$id(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$id());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mMillisInFuture(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mMillisInFuture());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mMillisUserSet(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mMillisUserSet());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mMillisIncreased(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mMillisIncreased());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mMillisDecreased(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mMillisDecreased());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mCountdownInterval(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mCountdownInterval());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mStartTime(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mStartTime());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mStopTimeInFuture(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mStopTimeInFuture());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mCancelled(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mCancelled());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mPaused(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mPaused());
        ((RealmTimerDataRealmProxyInterface) unmanagedObject).realmSet$mIncrease(((RealmTimerDataRealmProxyInterface) realmObject).realmGet$mIncrease());
        // All eleven values, id included, are set on the unmanaged copy, which is not bound to any
        // row.
        return unmanagedObject;
    }

    /**
     * Overwrites the ten non-key fields of realmObject with newObject's values. id is left alone
     * because realmSet$id throws on a built proxy. The setters run one at a time, so an exception
     * partway through leaves the earlier fields already changed.
     */
    static RealmTimerData update(Realm realm, RealmTimerData realmObject, RealmTimerData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisInFuture(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisInFuture());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisUserSet(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisUserSet());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisIncreased(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisIncreased());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mMillisDecreased(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mMillisDecreased());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mCountdownInterval(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mCountdownInterval());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mStartTime(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mStartTime());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mStopTimeInFuture(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mStopTimeInFuture());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mCancelled(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mCancelled());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mPaused(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mPaused());
        ((RealmTimerDataRealmProxyInterface) realmObject).realmSet$mIncrease(((RealmTimerDataRealmProxyInterface) newObject).realmGet$mIncrease());
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy instead of reading its row. Otherwise it lists
     * all eleven fields. Example: id 3, zero longs and false flags produce "RealmTimerData =
     * proxy[{id:3},{mMillisInFuture:0},...,{mIncrease:false}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below reads the bound row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTimerData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mMillisInFuture:");
        stringBuilder.append(realmGet$mMillisInFuture());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mMillisUserSet:");
        stringBuilder.append(realmGet$mMillisUserSet());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mMillisIncreased:");
        stringBuilder.append(realmGet$mMillisIncreased());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mMillisDecreased:");
        stringBuilder.append(realmGet$mMillisDecreased());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCountdownInterval:");
        stringBuilder.append(realmGet$mCountdownInterval());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mStartTime:");
        stringBuilder.append(realmGet$mStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mStopTimeInFuture:");
        stringBuilder.append(realmGet$mStopTimeInFuture());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCancelled:");
        stringBuilder.append(realmGet$mCancelled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mPaused:");
        stringBuilder.append(realmGet$mPaused());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mIncrease:");
        stringBuilder.append(realmGet$mIncrease());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the static helpers in this class read the proxy's realm and row, which they use to
     * compare realm paths and to reuse row indices. The value is null until injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * equal proxies share a hash. Cell values are not part of the hash, so it stays stable when
     * fields change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Each step multiplies by 31 and adds the next part, and a null string contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high half into its low half.
        // Example: rowIndex 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index. Because the
     * classes must match, a plain RealmTimerData never equals a proxy. Cell values are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmTimerDataRealmProxy aRealmTimerData = (RealmTimerDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmTimerData.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmTimerData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Differing row indices alone make the proxies unequal, even when both rows hold identical
        // values.
        if (proxyState.getRow$realm().getIndex() != aRealmTimerData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
