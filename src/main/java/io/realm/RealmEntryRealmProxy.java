/*
 * Maps the RealmEntry model onto rows of the class_RealmEntry table: each realmGet$/realmSet$
 * accessor reads or writes one cell of the bound Row through an index held in
 * RealmEntryColumnInfo, and the three list fields are RealmList wrappers over link lists. Static
 * methods bring data into the table from a JSONObject, a JsonReader stream, a detached object
 * graph (copyOrUpdate, copy, update) or direct native writes (insert, insertOrUpdate), recursing
 * into the RealmRecord, RealmRemind and RealmArchivedAchievement proxies for list items.
 * validateTable checks an existing file against the 14-column schema, and createDetachedCopy
 * copies rows back out to plain objects up to a depth limit.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of RealmEntry: the accessors below ignore any state inherited from RealmEntry and
 * go to the row held in proxyState, so two proxies on the same row always see the same values.
 */
@SuppressWarnings("all")
public class RealmEntryRealmProxy extends RealmEntry
    implements RealmObjectProxy, RealmEntryRealmProxyInterface {

    /**
     * Holds the column index of each of the 14 persisted fields, so accessors address the row by
     * position instead of by name on every call. validateTable builds one from the live table, and
     * the insert paths fetch one through realm.f.c(RealmEntry.class) and cast it to this class.
     */
    static final class RealmEntryColumnInfo extends ColumnInfo {
        /**
         * Primary key column; validateTable also compares it with table.getPrimaryKey() to confirm
         * the key still sits on id.
         */
        long idIndex;
        long iconIdIndex;
        long iconNameIndex;
        long titleIndex;
        long pausedIndex;
        long shouldRemindIndex;
        long startTimeIndex;
        long lastTimerIndex;
        long totalIntervalIndex;
        long planningTypeIndex;
        long planningMinutesIndex;
        /**
         * The three list indices point at link-list columns; getLinkList and nativeGetLinkView
         * take them to reach the per-row list of linked row indices.
         */
        long recordsIndex;
        long remindsIndex;
        long archivedAchievementsIndex;

        /**
         * Resolves each field name against the table and stores the index that addColumnDetails
         * returns. The 14 passed to the base matches the number of columns registered here, and
         * names and types must stay in step with createExpectedObjectSchemaInfo and FIELD_NAMES.
         */
        RealmEntryColumnInfo(SharedRealm realm, Table table) {
            super(14);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.iconIdIndex = addColumnDetails(table, "iconId", RealmFieldType.INTEGER);
            this.iconNameIndex = addColumnDetails(table, "iconName", RealmFieldType.STRING);
            this.titleIndex = addColumnDetails(table, "title", RealmFieldType.STRING);
            this.pausedIndex = addColumnDetails(table, "paused", RealmFieldType.BOOLEAN);
            this.shouldRemindIndex = addColumnDetails(table, "shouldRemind", RealmFieldType.BOOLEAN);
            this.startTimeIndex = addColumnDetails(table, "startTime", RealmFieldType.INTEGER);
            this.lastTimerIndex = addColumnDetails(table, "lastTimer", RealmFieldType.INTEGER);
            this.totalIntervalIndex = addColumnDetails(table, "totalInterval", RealmFieldType.INTEGER);
            this.planningTypeIndex = addColumnDetails(table, "planningType", RealmFieldType.INTEGER);
            this.planningMinutesIndex = addColumnDetails(table, "planningMinutes", RealmFieldType.INTEGER);
            this.recordsIndex = addColumnDetails(table, "records", RealmFieldType.LIST);
            this.remindsIndex = addColumnDetails(table, "reminds", RealmFieldType.LIST);
            this.archivedAchievementsIndex = addColumnDetails(table, "archivedAchievements", RealmFieldType.LIST);
        }

        /**
         * Copy constructor behind copy(boolean): the base constructor receives the source and the
         * mutable flag, then copy(src, this) fills in the subclass index fields.
         */
        RealmEntryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmEntryColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmEntryColumnInfo src = (RealmEntryColumnInfo) rawSrc;
            final RealmEntryColumnInfo dst = (RealmEntryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.iconIdIndex = src.iconIdIndex;
            dst.iconNameIndex = src.iconNameIndex;
            dst.titleIndex = src.titleIndex;
            dst.pausedIndex = src.pausedIndex;
            dst.shouldRemindIndex = src.shouldRemindIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.lastTimerIndex = src.lastTimerIndex;
            dst.totalIntervalIndex = src.totalIntervalIndex;
            dst.planningTypeIndex = src.planningTypeIndex;
            dst.planningMinutesIndex = src.planningMinutesIndex;
            dst.recordsIndex = src.recordsIndex;
            dst.remindsIndex = src.remindsIndex;
            dst.archivedAchievementsIndex = src.archivedAchievementsIndex;
        }
    }

    /**
     * Built once at class initialization; getExpectedObjectSchemaInfo hands out this same
     * instance. Declared before the static block, so Java initializes it before FIELD_NAMES is
     * filled.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Field names in the same order as the column info fields and the schema builder calls;
     * wrapped unmodifiable so callers of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("iconId");
        fieldNames.add("iconName");
        fieldNames.add("title");
        fieldNames.add("paused");
        fieldNames.add("shouldRemind");
        fieldNames.add("startTime");
        fieldNames.add("lastTimer");
        fieldNames.add("totalInterval");
        fieldNames.add("planningType");
        fieldNames.add("planningMinutes");
        fieldNames.add("records");
        fieldNames.add("reminds");
        fieldNames.add("archivedAchievements");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs, and every
     * accessor dereferences them without a null check.
     */
    private RealmEntryColumnInfo columnInfo;
    private ProxyState<RealmEntry> proxyState;
    /**
     * Lazily created RealmList wrappers over the link-list columns, kept so later get calls on
     * this proxy return the same wrapper instead of a new one.
     */
    private RealmList<RealmRecord> recordsRealmList;
    private RealmList<RealmRemind> remindsRealmList;
    private RealmList<RealmArchivedAchievement> archivedAchievementsRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run when this body executes. Marking construction finished is what moves every setter from
     * its under-construction branch to its normal write branch.
     */
    RealmEntryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy: a non-null proxyState means the context was already taken. It
     * copies realm, row, column info, the default-value flag and the excluded field names out of
     * BaseRealm.g.get(); in this file each proxy is constructed between objectContext.set and
     * objectContext.clear, so the context holds the intended row at that moment.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (RealmEntryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmEntry>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter calls b() on the owning realm before reading; the value comes straight from the
     * row cell at the cached column index, so it reflects what is stored now rather than a field
     * copy.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The key is only ever supplied when the row is created, as in realm.a(RealmEntry.class, id,
     * ...) in copy and the JSON loaders; after construction every call throws, even when value
     * equals the stored key.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key, and it can only be set during insertion time.
        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The column stores a long and the int cast keeps only the low 32 bits, so a stored 4294967303
     * (2^32 + 7) would read back as 7. Values written through realmSet$iconId are ints, so they
     * round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$iconId() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.iconIdIndex);
    }

    /**
     * While the proxy is being built, the value is written only when the context accepted default
     * values, and then through the table with a trailing true flag instead of through the row;
     * otherwise it is discarded. After construction it calls b() and writes the row directly.
     */
    public void realmSet$iconId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.iconIdIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.iconIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$iconName() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.iconNameIndex);
    }

    /**
     * Same two branches as realmSet$iconId, with null routed to setNull instead of setString; the
     * schema declares this string column optional, so null is a legal stored value.
     */
    public void realmSet$iconName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.iconNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.iconNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.iconNameIndex, value);
    }

    /**
     * Returns null when the optional cell holds null; toString prints the text null in that case.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Mirrors realmSet$iconName: null becomes setNull in both the construction branch and the
     * normal branch, and any non-null string is stored with setString.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.titleIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.titleIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    /**
     * Reads the required boolean column; there is no null case because validateTable rejects a
     * nullable column here.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$paused() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getBoolean(columnInfo.pausedIndex);
    }

    /**
     * Booleans have no null branch because the column is required; the under-construction rule is
     * the same as for the integer setters.
     */
    public void realmSet$paused(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.pausedIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.pausedIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$shouldRemind() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getBoolean(columnInfo.shouldRemindIndex);
    }

    /**
     * Same pattern as realmSet$paused, writing to shouldRemindIndex.
     */
    public void realmSet$shouldRemind(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.shouldRemindIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.shouldRemindIndex, value);
    }

    /**
     * Full 64-bit read with no narrowing, unlike the int-typed fields iconId, planningType and
     * planningMinutes.
     */
    @SuppressWarnings("cast")
    public long realmGet$startTime() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.startTimeIndex);
    }

    /**
     * Writes the long unchanged; under construction it follows the same default-value rule as the
     * other scalar setters.
     */
    public void realmSet$startTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.startTimeIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.startTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$lastTimer() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.lastTimerIndex);
    }

    /**
     * Same write pattern as realmSet$startTime, targeting lastTimerIndex.
     */
    public void realmSet$lastTimer(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.lastTimerIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.lastTimerIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$totalInterval() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getLong(columnInfo.totalIntervalIndex);
    }

    /**
     * Same write pattern as realmSet$startTime, targeting totalIntervalIndex.
     */
    public void realmSet$totalInterval(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.totalIntervalIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.totalIntervalIndex, value);
    }

    /**
     * Narrowed from the stored long with an int cast, like realmGet$iconId; values set through
     * realmSet$planningType always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$planningType() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.planningTypeIndex);
    }

    /**
     * The int widens to long for setLong, so every int value is stored exactly.
     */
    public void realmSet$planningType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.planningTypeIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.planningTypeIndex, value);
    }

    /**
     * Narrowed from the stored long with an int cast, the same as realmGet$planningType.
     */
    @SuppressWarnings("cast")
    public int realmGet$planningMinutes() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.planningMinutesIndex);
    }

    /**
     * Same int-to-long write as realmSet$planningType, targeting planningMinutesIndex.
     */
    public void realmSet$planningMinutes(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.planningMinutesIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.planningMinutesIndex, value);
    }

    /**
     * Calls b() on every call, even when the cached wrapper is returned. The first call wraps the
     * row's link list for recordsIndex in a RealmList typed to RealmRecord and bound to this
     * proxy's realm; later calls return that same wrapper.
     */
    public RealmList<RealmRecord> realmGet$records() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (recordsRealmList != null) {
            return recordsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.recordsIndex);
            recordsRealmList = new RealmList<RealmRecord>(RealmRecord.class, linkView, proxyState.getRealm$realm());
            return recordsRealmList;
        }
    }

    /**
     * Replaces the whole link list with value. While the proxy is being built, the call is dropped
     * unless defaults are accepted and 'records' is not excluded; createOrUpdateUsingJsonObject
     * excludes it whenever its JSON carries the key. An unmanaged list is then rebuilt, and the
     * construction branch falls through to the normal write below instead of returning.
     */
    public void realmSet$records(RealmList<RealmRecord> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("records")) {
                return;
            }
            // Only unmanaged lists are rebuilt; a managed list goes to the checks below unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmRecord> original = value;
                value = new RealmList<RealmRecord>();
                for (RealmRecord item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm returns the managed counterpart, and that object, not the
                        // original item, goes into the rebuilt list; null and already managed
                        // items are kept as they are.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The links are cleared before any element is checked, so null leaves an empty list, and
        // an exception on the third element leaves the first two linked.
        proxyState.getRealm$realm().b();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.recordsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Every element must be a managed, valid object of the same realm instance, compared
            // by reference rather than by path; otherwise an IllegalArgumentException is thrown.
            // What gets stored is each element's row index.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy wrapping as realmGet$records, over remindsIndex and typed to RealmRemind.
     */
    public RealmList<RealmRemind> realmGet$reminds() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (remindsRealmList != null) {
            return remindsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.remindsIndex);
            remindsRealmList = new RealmList<RealmRemind>(RealmRemind.class, linkView, proxyState.getRealm$realm());
            return remindsRealmList;
        }
    }

    /**
     * Same steps as realmSet$records, using remindsIndex and the 'reminds' exclusion key.
     */
    public void realmSet$reminds(RealmList<RealmRemind> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reminds")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmRemind> original = value;
                value = new RealmList<RealmRemind>();
                for (RealmRemind item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.remindsIndex);
        // Cleared first here as well, so a null value or a failing element leaves the list empty
        // or partly filled.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy wrapping as realmGet$records, over archivedAchievementsIndex and typed to
     * RealmArchivedAchievement.
     */
    public RealmList<RealmArchivedAchievement> realmGet$archivedAchievements() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (archivedAchievementsRealmList != null) {
            return archivedAchievementsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.archivedAchievementsIndex);
            archivedAchievementsRealmList = new RealmList<RealmArchivedAchievement>(RealmArchivedAchievement.class, linkView, proxyState.getRealm$realm());
            return archivedAchievementsRealmList;
        }
    }

    /**
     * Same steps as realmSet$records, using archivedAchievementsIndex and the
     * 'archivedAchievements' exclusion key.
     */
    public void realmSet$archivedAchievements(RealmList<RealmArchivedAchievement> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("archivedAchievements")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmArchivedAchievement> original = value;
                value = new RealmList<RealmArchivedAchievement>();
                for (RealmArchivedAchievement item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.archivedAchievementsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the class as this code expects it: id is the key column, iconName and title are
     * optional strings, the other scalars are required, and the three lists link to RealmRecord,
     * RealmRemind and RealmArchivedAchievement by class name. validateTable enforces the same
     * shape on an existing file.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmEntry");
        // flags: primary key, indexed, required
        builder.addProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("iconId", RealmFieldType.INTEGER, false, false, true);
        // required false makes the string column nullable, matching the null branches in
        // realmSet$iconName and the isColumnNullable check in validateTable.
        builder.addProperty("iconName", RealmFieldType.STRING, false, false, false);
        builder.addProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addProperty("paused", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("shouldRemind", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("lastTimer", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("totalInterval", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("planningType", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("planningMinutes", RealmFieldType.INTEGER, false, false, true);
        // Linked properties carry the target class name instead of flags; the name must match the
        // tables validateTable looks up.
        builder.addLinkedProperty("records", RealmFieldType.LIST, "RealmRecord");
        builder.addLinkedProperty("reminds", RealmFieldType.LIST, "RealmRemind");
        builder.addLinkedProperty("archivedAchievements", RealmFieldType.LIST, "RealmArchivedAchievement");
        return builder.build();
    }

    /**
     * Returns the instance built at class initialization, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks that the file's class_RealmEntry table matches this model and returns the column
     * indices for it, throwing RealmMigrationNeededException with the file path at the first
     * mismatch. Checks run in a fixed order: table present, column count, primary key, then each
     * field's presence, type and nullability, then each list's target table.
     */
    public static RealmEntryColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmEntry")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmEntry' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmEntry");
        final long columnCount = table.getColumnCount();
        // Fewer than 14 columns always fails; more than 14 fails unless allowExtraColumns is true,
        // in which case it is only logged. Example: 15 columns with the flag false throws, with
        // the flag true logs expected 14 but was 15 and goes on.
        if (columnCount != 14) {
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Maps each column name to its type so the field checks below find columns by name
        // regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the key check because that check compares table.getPrimaryKey() with
        // idIndex.
        final RealmEntryColumnInfo columnInfo = new RealmEntryColumnInfo(sharedRealm, table);

        // check primary key
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else if (table.getPrimaryKey() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
        }

        // check fields
        if (!columnTypes.containsKey("id")) {
            // id must exist, be INTEGER, be non-nullable and carry a search index; the index test
            // looks the column up again by name instead of using idIndex.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        } else if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // Each required number or boolean field is checked for presence, matching type and
        // non-nullability, in that order, so a missing column is reported before a type mismatch.
        if (!columnTypes.containsKey("iconId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'iconId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("iconId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'iconId' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.iconIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'iconId' does support null values in the existing Realm file. Use corresponding boxed type for field 'iconId' or migrate using RealmObjectSchema.setNullable().");
        }

        // Optional strings are checked the other way round: the column must be nullable, since the
        // model allows null for iconName and title.
        if (!columnTypes.containsKey("iconName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'iconName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("iconName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'iconName' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.iconNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'iconName' is required. Either set @Required to field 'iconName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("paused")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'paused' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("paused") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'paused' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.pausedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'paused' does support null values in the existing Realm file. Use corresponding boxed type for field 'paused' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("shouldRemind")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shouldRemind' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("shouldRemind") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'shouldRemind' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.shouldRemindIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shouldRemind' does support null values in the existing Realm file. Use corresponding boxed type for field 'shouldRemind' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("startTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("startTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'startTime' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.startTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'startTime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastTimer")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastTimer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("lastTimer") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'lastTimer' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.lastTimerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastTimer' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastTimer' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("totalInterval")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalInterval' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("totalInterval") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'totalInterval' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.totalIntervalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalInterval' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalInterval' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("planningType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'planningType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("planningType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'planningType' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.planningTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'planningType' does support null values in the existing Realm file. Use corresponding boxed type for field 'planningType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("planningMinutes")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'planningMinutes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("planningMinutes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'planningMinutes' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.planningMinutesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'planningMinutes' does support null values in the existing Realm file. Use corresponding boxed type for field 'planningMinutes' or migrate using RealmObjectSchema.setNullable().");
        }

        // A list field needs a LIST column and an existing target table before its link target can
        // be compared below.
        if (!columnTypes.containsKey("records")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'records'");
        } else if (columnTypes.get("records") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmRecord' for field 'records'");
        } else if (!sharedRealm.hasTable("class_RealmRecord")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmRecord' for field 'records'");
        }
        // The table found by name is compared through hasSameSchema with the table the column
        // actually links to.
        Table recordsTable = sharedRealm.getTable("class_RealmRecord");
        if (!table.getLinkTarget(columnInfo.recordsIndex).hasSameSchema(recordsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'records': '" + table.getLinkTarget(columnInfo.recordsIndex).getName() + "' expected - was '" + recordsTable.getName() + "'");
        }

        if (!columnTypes.containsKey("reminds")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reminds'");
        } else if (columnTypes.get("reminds") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmRemind' for field 'reminds'");
        } else if (!sharedRealm.hasTable("class_RealmRemind")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmRemind' for field 'reminds'");
        }
        Table remindsTable = sharedRealm.getTable("class_RealmRemind");
        if (!table.getLinkTarget(columnInfo.remindsIndex).hasSameSchema(remindsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'reminds': '" + table.getLinkTarget(columnInfo.remindsIndex).getName() + "' expected - was '" + remindsTable.getName() + "'");
        }

        if (!columnTypes.containsKey("archivedAchievements")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archivedAchievements'");
        } else if (columnTypes.get("archivedAchievements") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmArchivedAchievement' for field 'archivedAchievements'");
        } else if (!sharedRealm.hasTable("class_RealmArchivedAchievement")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmArchivedAchievement' for field 'archivedAchievements'");
        }
        Table archivedAchievementsTable = sharedRealm.getTable("class_RealmArchivedAchievement");
        if (!table.getLinkTarget(columnInfo.archivedAchievementsIndex).hasSameSchema(archivedAchievementsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'archivedAchievements': '" + table.getLinkTarget(columnInfo.archivedAchievementsIndex).getName() + "' expected - was '" + archivedAchievementsTable.getName() + "'");
        }

        // Every check passed, so the indices read from the live table are returned for the
        // accessors to use.
        return columnInfo;
    }

    /**
     * Model tables carry the class_ prefix; validateTable uses the same literal.
     */
    public static String getTableName() {
        return "class_RealmEntry";
    }

    /**
     * Same unmodifiable list on every call, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSONObject to a managed RealmEntry and returns it. With update true and a non-null
     * id that has a row, that row is wrapped in a new proxy; otherwise a new object is created
     * with the JSON id. Each key present is then written through the setters, and absent keys
     * leave stored values untouched. Example: {"id":4,"title":null} with row 4 present and update
     * true clears only title.
     */
    @SuppressWarnings("cast")
    public static RealmEntry createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 matches the three list fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(3);
        RealmEntry obj = null;
        if (update) {
            Table table = realm.a(RealmEntry.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // -1 means no matching row; it stays -1 when the JSON id is null, so a null id always
            // takes the create path.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The context is set only around the constructor call, so
                // realm$injectObjectContext reads this row, and it is cleared in finally even if
                // construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
                try {
                    // The false passed here means setters called during construction find
                    // getAcceptDefaultValue$realm false and skip their writes, so the existing row
                    // keeps its data until the JSON values below are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.f.c(RealmEntry.class), false, Collections.<String> emptyList());
                    obj = new RealmEntryRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (obj == null) {
            // A list key present in the JSON, even with a null value, is excluded so the
            // construction-time list setters skip it and the loops below set it instead.
            if (json.has("records")) {
                excludeFields.add("records");
            }
            if (json.has("reminds")) {
                excludeFields.add("reminds");
            }
            if (json.has("archivedAchievements")) {
                excludeFields.add("archivedAchievements");
            }
            // A JSON null id is passed on as null; a missing id key is rejected before any object
            // is created.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (RealmEntryRealmProxy) realm.a(RealmEntry.class, null, true, excludeFields);
                } else {
                    obj = (RealmEntryRealmProxy) realm.a(RealmEntry.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Required scalars reject an explicit JSON null with IllegalArgumentException; by then the
        // object already exists in the realm, and this method does not undo earlier writes.
        if (json.has("iconId")) {
            if (json.isNull("iconId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iconId' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$iconId((int) json.getInt("iconId"));
            }
        }
        // Optional strings accept JSON null and store null.
        if (json.has("iconName")) {
            if (json.isNull("iconName")) {
                ((RealmEntryRealmProxyInterface) obj).realmSet$iconName(null);
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$iconName((String) json.getString("iconName"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((RealmEntryRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("paused")) {
            if (json.isNull("paused")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paused' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$paused((boolean) json.getBoolean("paused"));
            }
        }
        if (json.has("shouldRemind")) {
            if (json.isNull("shouldRemind")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shouldRemind' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$shouldRemind((boolean) json.getBoolean("shouldRemind"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$startTime((long) json.getLong("startTime"));
            }
        }
        if (json.has("lastTimer")) {
            if (json.isNull("lastTimer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastTimer' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$lastTimer((long) json.getLong("lastTimer"));
            }
        }
        if (json.has("totalInterval")) {
            if (json.isNull("totalInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalInterval' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$totalInterval((long) json.getLong("totalInterval"));
            }
        }
        if (json.has("planningType")) {
            if (json.isNull("planningType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'planningType' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$planningType((int) json.getInt("planningType"));
            }
        }
        if (json.has("planningMinutes")) {
            if (json.isNull("planningMinutes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'planningMinutes' to null.");
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmSet$planningMinutes((int) json.getInt("planningMinutes"));
            }
        }
        // A JSON null list empties the link list through realmSet$records(null). An array first
        // clears the list, then builds each element with
        // RealmRecordRealmProxy.createOrUpdateUsingJsonObject under the same update flag and
        // appends it. Example: an array of two objects leaves exactly two links, whatever was
        // there before.
        if (json.has("records")) {
            if (json.isNull("records")) {
                ((RealmEntryRealmProxyInterface) obj).realmSet$records(null);
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmGet$records().clear();
                JSONArray array = json.getJSONArray("records");
                for (int i = 0; i < array.length(); i++) {
                    RealmRecord item = RealmRecordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmEntryRealmProxyInterface) obj).realmGet$records().add(item);
                }
            }
        }
        // Same null and array handling as records, with elements built by RealmRemindRealmProxy.
        if (json.has("reminds")) {
            if (json.isNull("reminds")) {
                ((RealmEntryRealmProxyInterface) obj).realmSet$reminds(null);
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmGet$reminds().clear();
                JSONArray array = json.getJSONArray("reminds");
                for (int i = 0; i < array.length(); i++) {
                    RealmRemind item = RealmRemindRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmEntryRealmProxyInterface) obj).realmGet$reminds().add(item);
                }
            }
        }
        // Same null and array handling as records, with elements built by
        // RealmArchivedAchievementRealmProxy.
        if (json.has("archivedAchievements")) {
            if (json.isNull("archivedAchievements")) {
                ((RealmEntryRealmProxyInterface) obj).realmSet$archivedAchievements(null);
            } else {
                ((RealmEntryRealmProxyInterface) obj).realmGet$archivedAchievements().clear();
                JSONArray array = json.getJSONArray("archivedAchievements");
                for (int i = 0; i < array.length(); i++) {
                    RealmArchivedAchievement item = RealmArchivedAchievementRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmEntryRealmProxyInterface) obj).realmGet$archivedAchievements().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged RealmEntry, then copies it into the
     * realm in one step at the end. Unlike the JSONObject path it never updates an existing row,
     * it rejects an explicit null id, and it skips unknown keys. The whole object is read before
     * the id check, so a missing id fails only after endObject.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RealmEntry createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmEntry obj = new RealmEntry();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue runs before the throw, so the null token is consumed when the
                // exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id was read, so the check after endObject fails when
                // the key is absent.
                jsonHasPrimaryKey = true;
            } else if (name.equals("iconId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'iconId' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$iconId((int) reader.nextInt());
                }
            } else if (name.equals("iconName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmEntryRealmProxyInterface) obj).realmSet$iconName(null);
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$iconName((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmEntryRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("paused")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'paused' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$paused((boolean) reader.nextBoolean());
                }
            } else if (name.equals("shouldRemind")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shouldRemind' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$shouldRemind((boolean) reader.nextBoolean());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$startTime((long) reader.nextLong());
                }
            } else if (name.equals("lastTimer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastTimer' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$lastTimer((long) reader.nextLong());
                }
            } else if (name.equals("totalInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalInterval' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$totalInterval((long) reader.nextLong());
                }
            } else if (name.equals("planningType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'planningType' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$planningType((int) reader.nextInt());
                }
            } else if (name.equals("planningMinutes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'planningMinutes' to null.");
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$planningMinutes((int) reader.nextInt());
                }
            } else if (name.equals("records")) {
                // A non-null list starts as a new unmanaged RealmList on the unmanaged object;
                // each array element is parsed by RealmRecordRealmProxy.createUsingJsonStream and
                // appended, and copyToRealm later brings the whole graph in.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmEntryRealmProxyInterface) obj).realmSet$records(null);
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$records(new RealmList<RealmRecord>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmRecord item = RealmRecordRealmProxy.createUsingJsonStream(realm, reader);
                        ((RealmEntryRealmProxyInterface) obj).realmGet$records().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("reminds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmEntryRealmProxyInterface) obj).realmSet$reminds(null);
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$reminds(new RealmList<RealmRemind>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmRemind item = RealmRemindRealmProxy.createUsingJsonStream(realm, reader);
                        ((RealmEntryRealmProxyInterface) obj).realmGet$reminds().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("archivedAchievements")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmEntryRealmProxyInterface) obj).realmSet$archivedAchievements(null);
                } else {
                    ((RealmEntryRealmProxyInterface) obj).realmSet$archivedAchievements(new RealmList<RealmArchivedAchievement>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmArchivedAchievement item = RealmArchivedAchievementRealmProxy.createUsingJsonStream(realm, reader);
                        ((RealmEntryRealmProxyInterface) obj).realmGet$archivedAchievements().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognized keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The returned object is the managed copy, not the unmanaged obj built above.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed RealmEntry for object. Managed objects whose realm's c differs from this
     * realm's are rejected, and ones already in a realm with this path come back unchanged;
     * otherwise the cache, keyed by source object, short-circuits repeats. With update true an
     * existing row with the same id is wrapped, cached and overwritten by update; otherwise copy
     * creates a new row.
     */
    public static RealmEntry copyOrUpdate(Realm realm, RealmEntry object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmEntry) cachedRealmObject;
        } else {
            RealmEntry realmObject = null;
            // canUpdate drops to false when the id has no row, so a requested update of an unknown
            // id turns into a plain copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a(RealmEntry.class);
                final long pkColumnIndex = table.getPrimaryKey();
                // Looks up the source object's id; findFirstLong returns -1 when no row holds that
                // key.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmEntryRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.f.c(RealmEntry.class), false, Collections.<String> emptyList());
                        realmObject = new RealmEntryRealmProxy();
                        // Cached before update runs, so a list that leads back to this same source
                        // object resolves to this proxy through the cache check above instead of
                        // being copied again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source id and copies every field into it. The new object
     * enters the cache before the lists are walked, so a reference back to newObject reuses it.
     * List elements already in the cache are linked directly; others go through the element
     * proxy's copyOrUpdate with the caller's update flag.
     */
    public static RealmEntry copy(Realm realm, RealmEntry newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmEntry) cachedRealmObject;
        } else {
            // The id is supplied at creation because realmSet$id throws once construction is
            // finished.
            RealmEntry realmObject = realm.a(RealmEntry.class, ((RealmEntryRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmEntryRealmProxyInterface realmObjectSource = (RealmEntryRealmProxyInterface) newObject;
            RealmEntryRealmProxyInterface realmObjectCopy = (RealmEntryRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$iconId(realmObjectSource.realmGet$iconId());
            realmObjectCopy.realmSet$iconName(realmObjectSource.realmGet$iconName());
            realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
            realmObjectCopy.realmSet$paused(realmObjectSource.realmGet$paused());
            realmObjectCopy.realmSet$shouldRemind(realmObjectSource.realmGet$shouldRemind());
            realmObjectCopy.realmSet$startTime(realmObjectSource.realmGet$startTime());
            realmObjectCopy.realmSet$lastTimer(realmObjectSource.realmGet$lastTimer());
            realmObjectCopy.realmSet$totalInterval(realmObjectSource.realmGet$totalInterval());
            realmObjectCopy.realmSet$planningType(realmObjectSource.realmGet$planningType());
            realmObjectCopy.realmSet$planningMinutes(realmObjectSource.realmGet$planningMinutes());

            RealmList<RealmRecord> recordsList = realmObjectSource.realmGet$records();
            // A null source list adds nothing, leaving the new row's list empty.
            if (recordsList != null) {
                RealmList<RealmRecord> recordsRealmList = realmObjectCopy.realmGet$records();
                for (int i = 0; i < recordsList.size(); i++) {
                    RealmRecord recordsItem = recordsList.get(i);
                    RealmRecord cacherecords = (RealmRecord) cache.get(recordsItem);
                    if (cacherecords != null) {
                        recordsRealmList.add(cacherecords);
                    } else {
                        // New elements are copied or updated by the RealmRecord proxy with the
                        // same cache, so an element shared by several lists maps to one managed
                        // object.
                        recordsRealmList.add(RealmRecordRealmProxy.copyOrUpdate(realm, recordsItem, update, cache));
                    }
                }
            }

            RealmList<RealmRemind> remindsList = realmObjectSource.realmGet$reminds();
            if (remindsList != null) {
                RealmList<RealmRemind> remindsRealmList = realmObjectCopy.realmGet$reminds();
                for (int i = 0; i < remindsList.size(); i++) {
                    RealmRemind remindsItem = remindsList.get(i);
                    RealmRemind cachereminds = (RealmRemind) cache.get(remindsItem);
                    if (cachereminds != null) {
                        remindsRealmList.add(cachereminds);
                    } else {
                        remindsRealmList.add(RealmRemindRealmProxy.copyOrUpdate(realm, remindsItem, update, cache));
                    }
                }
            }

            RealmList<RealmArchivedAchievement> archivedAchievementsList = realmObjectSource.realmGet$archivedAchievements();
            if (archivedAchievementsList != null) {
                RealmList<RealmArchivedAchievement> archivedAchievementsRealmList = realmObjectCopy.realmGet$archivedAchievements();
                for (int i = 0; i < archivedAchievementsList.size(); i++) {
                    RealmArchivedAchievement archivedAchievementsItem = archivedAchievementsList.get(i);
                    RealmArchivedAchievement cachearchivedAchievements = (RealmArchivedAchievement) cache.get(archivedAchievementsItem);
                    if (cachearchivedAchievements != null) {
                        archivedAchievementsRealmList.add(cachearchivedAchievements);
                    } else {
                        archivedAchievementsRealmList.add(RealmArchivedAchievementRealmProxy.copyOrUpdate(realm, archivedAchievementsItem, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object and its lists through native table calls and returns its row index,
     * without building proxies. An object already managed in a realm with this path returns its
     * own row index. A new row is created for the id, and if a row with that id already exists
     * throwDuplicatePrimaryKeyException is called instead.
     */
    public static long insert(Realm realm, RealmEntry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(RealmEntry.class);
        long tableNativePtr = table.getNativePtr();
        RealmEntryColumnInfo columnInfo = (RealmEntryColumnInfo) realm.f.c(RealmEntry.class);
        final long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The long id is boxed so it can be handed to throwDuplicatePrimaryKeyException; a boxed
        // long is never null, so the lookup below always runs.
        Object primaryKeyValue = ((RealmEntryRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmEntryRealmProxyInterface)object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmEntryRealmProxyInterface)object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records this object's row so later lookups in the map, such as those in the list loops,
        // find it.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.iconIdIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$iconId(), false);
        String realmGet$iconName = ((RealmEntryRealmProxyInterface)object).realmGet$iconName();
        // Null strings are simply not written; on a freshly created row the cell keeps the value
        // the new row was created with.
        if (realmGet$iconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
        }
        String realmGet$title = ((RealmEntryRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pausedIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$paused(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldRemindIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$shouldRemind(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastTimerIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$lastTimer(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalIntervalIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$totalInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.planningTypeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.planningMinutesIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningMinutes(), false);

        RealmList<RealmRecord> recordsList = ((RealmEntryRealmProxyInterface) object).realmGet$records();
        // A null list links nothing; no clear is needed because the row was just created.
        if (recordsList != null) {
            long recordsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recordsIndex, rowIndex);
            for (RealmRecord recordsItem : recordsList) {
                // An element seen before reuses its cached row index instead of being inserted
                // again; the same element listed twice is linked twice.
                Long cacheItemIndexrecords = cache.get(recordsItem);
                if (cacheItemIndexrecords == null) {
                    cacheItemIndexrecords = RealmRecordRealmProxy.insert(realm, recordsItem, cache);
                }
                // nativeAdd appends the row index at the end, so links follow the source list
                // order.
                LinkView.nativeAdd(recordsNativeLinkViewPtr, cacheItemIndexrecords);
            }
        }

        RealmList<RealmRemind> remindsList = ((RealmEntryRealmProxyInterface) object).realmGet$reminds();
        if (remindsList != null) {
            long remindsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindsIndex, rowIndex);
            for (RealmRemind remindsItem : remindsList) {
                Long cacheItemIndexreminds = cache.get(remindsItem);
                if (cacheItemIndexreminds == null) {
                    cacheItemIndexreminds = RealmRemindRealmProxy.insert(realm, remindsItem, cache);
                }
                LinkView.nativeAdd(remindsNativeLinkViewPtr, cacheItemIndexreminds);
            }
        }

        RealmList<RealmArchivedAchievement> archivedAchievementsList = ((RealmEntryRealmProxyInterface) object).realmGet$archivedAchievements();
        if (archivedAchievementsList != null) {
            long archivedAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.archivedAchievementsIndex, rowIndex);
            for (RealmArchivedAchievement archivedAchievementsItem : archivedAchievementsList) {
                Long cacheItemIndexarchivedAchievements = cache.get(archivedAchievementsItem);
                if (cacheItemIndexarchivedAchievements == null) {
                    cacheItemIndexarchivedAchievements = RealmArchivedAchievementRealmProxy.insert(realm, archivedAchievementsItem, cache);
                }
                LinkView.nativeAdd(archivedAchievementsNativeLinkViewPtr, cacheItemIndexarchivedAchievements);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer, column info and key column are fetched once for
     * the whole iterator. Objects already in the cache are skipped, and objects already managed
     * here only have their row index cached. Each remaining object follows the single-object
     * steps, including the duplicate-key failure.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(RealmEntry.class);
        long tableNativePtr = table.getNativePtr();
        RealmEntryColumnInfo columnInfo = (RealmEntryColumnInfo) realm.f.c(RealmEntry.class);
        final long pkColumnIndex = table.getPrimaryKey();
        RealmEntry object;
        while (objects.hasNext()) {
            object = (RealmEntry) objects.next();
            // Because of this check an object that appears twice in the iterator, or was already
            // written as a list element, is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = -1L;
            Object primaryKeyValue = ((RealmEntryRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmEntryRealmProxyInterface)object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmEntryRealmProxyInterface)object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.iconIdIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$iconId(), false);
            String realmGet$iconName = ((RealmEntryRealmProxyInterface)object).realmGet$iconName();
            if (realmGet$iconName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
            }
            String realmGet$title = ((RealmEntryRealmProxyInterface)object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pausedIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$paused(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldRemindIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$shouldRemind(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastTimerIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$lastTimer(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalIntervalIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$totalInterval(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.planningTypeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.planningMinutesIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningMinutes(), false);

            RealmList<RealmRecord> recordsList = ((RealmEntryRealmProxyInterface) object).realmGet$records();
            if (recordsList != null) {
                long recordsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recordsIndex, rowIndex);
                for (RealmRecord recordsItem : recordsList) {
                    Long cacheItemIndexrecords = cache.get(recordsItem);
                    if (cacheItemIndexrecords == null) {
                        cacheItemIndexrecords = RealmRecordRealmProxy.insert(realm, recordsItem, cache);
                    }
                    LinkView.nativeAdd(recordsNativeLinkViewPtr, cacheItemIndexrecords);
                }
            }

            RealmList<RealmRemind> remindsList = ((RealmEntryRealmProxyInterface) object).realmGet$reminds();
            if (remindsList != null) {
                long remindsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindsIndex, rowIndex);
                for (RealmRemind remindsItem : remindsList) {
                    Long cacheItemIndexreminds = cache.get(remindsItem);
                    if (cacheItemIndexreminds == null) {
                        cacheItemIndexreminds = RealmRemindRealmProxy.insert(realm, remindsItem, cache);
                    }
                    LinkView.nativeAdd(remindsNativeLinkViewPtr, cacheItemIndexreminds);
                }
            }

            RealmList<RealmArchivedAchievement> archivedAchievementsList = ((RealmEntryRealmProxyInterface) object).realmGet$archivedAchievements();
            if (archivedAchievementsList != null) {
                long archivedAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.archivedAchievementsIndex, rowIndex);
                for (RealmArchivedAchievement archivedAchievementsItem : archivedAchievementsList) {
                    Long cacheItemIndexarchivedAchievements = cache.get(archivedAchievementsItem);
                    if (cacheItemIndexarchivedAchievements == null) {
                        cacheItemIndexarchivedAchievements = RealmArchivedAchievementRealmProxy.insert(realm, archivedAchievementsItem, cache);
                    }
                    LinkView.nativeAdd(archivedAchievementsNativeLinkViewPtr, cacheItemIndexarchivedAchievements);
                }
            }

        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * failing. Because that row may hold earlier data, null strings are written as null and each
     * link list is cleared before relinking; list elements go through the element proxies'
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RealmEntry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(RealmEntry.class);
        long tableNativePtr = table.getNativePtr();
        RealmEntryColumnInfo columnInfo = (RealmEntryColumnInfo) realm.f.c(RealmEntry.class);
        final long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Object primaryKeyValue = ((RealmEntryRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmEntryRealmProxyInterface)object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmEntryRealmProxyInterface)object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.iconIdIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$iconId(), false);
        String realmGet$iconName = ((RealmEntryRealmProxyInterface)object).realmGet$iconName();
        if (realmGet$iconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
        } else {
            // Explicit null write; without it an old string would remain on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
        }
        String realmGet$title = ((RealmEntryRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pausedIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$paused(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldRemindIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$shouldRemind(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastTimerIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$lastTimer(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalIntervalIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$totalInterval(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.planningTypeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.planningMinutesIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningMinutes(), false);

        // Cleared even when the source list is null, so a null list empties the stored one.
        long recordsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recordsIndex, rowIndex);
        LinkView.nativeClear(recordsNativeLinkViewPtr);
        RealmList<RealmRecord> recordsList = ((RealmEntryRealmProxyInterface) object).realmGet$records();
        if (recordsList != null) {
            for (RealmRecord recordsItem : recordsList) {
                Long cacheItemIndexrecords = cache.get(recordsItem);
                if (cacheItemIndexrecords == null) {
                    // Elements not yet in the cache are found or created by their own key and
                    // overwritten in the same way.
                    cacheItemIndexrecords = RealmRecordRealmProxy.insertOrUpdate(realm, recordsItem, cache);
                }
                LinkView.nativeAdd(recordsNativeLinkViewPtr, cacheItemIndexrecords);
            }
        }

        long remindsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindsIndex, rowIndex);
        LinkView.nativeClear(remindsNativeLinkViewPtr);
        RealmList<RealmRemind> remindsList = ((RealmEntryRealmProxyInterface) object).realmGet$reminds();
        if (remindsList != null) {
            for (RealmRemind remindsItem : remindsList) {
                Long cacheItemIndexreminds = cache.get(remindsItem);
                if (cacheItemIndexreminds == null) {
                    cacheItemIndexreminds = RealmRemindRealmProxy.insertOrUpdate(realm, remindsItem, cache);
                }
                LinkView.nativeAdd(remindsNativeLinkViewPtr, cacheItemIndexreminds);
            }
        }

        long archivedAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.archivedAchievementsIndex, rowIndex);
        LinkView.nativeClear(archivedAchievementsNativeLinkViewPtr);
        RealmList<RealmArchivedAchievement> archivedAchievementsList = ((RealmEntryRealmProxyInterface) object).realmGet$archivedAchievements();
        if (archivedAchievementsList != null) {
            for (RealmArchivedAchievement archivedAchievementsItem : archivedAchievementsList) {
                Long cacheItemIndexarchivedAchievements = cache.get(archivedAchievementsItem);
                if (cacheItemIndexarchivedAchievements == null) {
                    cacheItemIndexarchivedAchievements = RealmArchivedAchievementRealmProxy.insertOrUpdate(realm, archivedAchievementsItem, cache);
                }
                LinkView.nativeAdd(archivedAchievementsNativeLinkViewPtr, cacheItemIndexarchivedAchievements);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache-based skipping as the batch insert; each
     * object's row is found or created by id and fully overwritten, lists included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(RealmEntry.class);
        long tableNativePtr = table.getNativePtr();
        RealmEntryColumnInfo columnInfo = (RealmEntryColumnInfo) realm.f.c(RealmEntry.class);
        final long pkColumnIndex = table.getPrimaryKey();
        RealmEntry object;
        while (objects.hasNext()) {
            object = (RealmEntry) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = -1L;
            Object primaryKeyValue = ((RealmEntryRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmEntryRealmProxyInterface)object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, ((RealmEntryRealmProxyInterface)object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.iconIdIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$iconId(), false);
            String realmGet$iconName = ((RealmEntryRealmProxyInterface)object).realmGet$iconName();
            if (realmGet$iconName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
            }
            String realmGet$title = ((RealmEntryRealmProxyInterface)object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pausedIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$paused(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldRemindIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$shouldRemind(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastTimerIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$lastTimer(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalIntervalIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$totalInterval(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.planningTypeIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.planningMinutesIndex, rowIndex, ((RealmEntryRealmProxyInterface)object).realmGet$planningMinutes(), false);

            long recordsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recordsIndex, rowIndex);
            LinkView.nativeClear(recordsNativeLinkViewPtr);
            RealmList<RealmRecord> recordsList = ((RealmEntryRealmProxyInterface) object).realmGet$records();
            if (recordsList != null) {
                for (RealmRecord recordsItem : recordsList) {
                    Long cacheItemIndexrecords = cache.get(recordsItem);
                    if (cacheItemIndexrecords == null) {
                        cacheItemIndexrecords = RealmRecordRealmProxy.insertOrUpdate(realm, recordsItem, cache);
                    }
                    LinkView.nativeAdd(recordsNativeLinkViewPtr, cacheItemIndexrecords);
                }
            }

            long remindsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindsIndex, rowIndex);
            LinkView.nativeClear(remindsNativeLinkViewPtr);
            RealmList<RealmRemind> remindsList = ((RealmEntryRealmProxyInterface) object).realmGet$reminds();
            if (remindsList != null) {
                for (RealmRemind remindsItem : remindsList) {
                    Long cacheItemIndexreminds = cache.get(remindsItem);
                    if (cacheItemIndexreminds == null) {
                        cacheItemIndexreminds = RealmRemindRealmProxy.insertOrUpdate(realm, remindsItem, cache);
                    }
                    LinkView.nativeAdd(remindsNativeLinkViewPtr, cacheItemIndexreminds);
                }
            }

            long archivedAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.archivedAchievementsIndex, rowIndex);
            LinkView.nativeClear(archivedAchievementsNativeLinkViewPtr);
            RealmList<RealmArchivedAchievement> archivedAchievementsList = ((RealmEntryRealmProxyInterface) object).realmGet$archivedAchievements();
            if (archivedAchievementsList != null) {
                for (RealmArchivedAchievement archivedAchievementsItem : archivedAchievementsList) {
                    Long cacheItemIndexarchivedAchievements = cache.get(archivedAchievementsItem);
                    if (cacheItemIndexarchivedAchievements == null) {
                        cacheItemIndexarchivedAchievements = RealmArchivedAchievementRealmProxy.insertOrUpdate(realm, archivedAchievementsItem, cache);
                    }
                    LinkView.nativeAdd(archivedAchievementsNativeLinkViewPtr, cacheItemIndexarchivedAchievements);
                }
            }

        }
    }

    /**
     * Builds an unmanaged RealmEntry from a managed one, following lists down to maxDepth. The
     * cache remembers the depth at which each source was copied: a repeat at the same or greater
     * depth returns that copy, while a repeat at a smaller depth refills it. Example with maxDepth
     * 1: at depth 0 the lists are filled with copies made at depth 1; an entry reached at depth 1
     * gets null lists; at depth 2 the result is null.
     */
    public static RealmEntry createDetachedCopy(RealmEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Reached at the same or a deeper level than before, so the earlier copy already
                // holds at least as much of the graph.
                return (RealmEntry) cachedObject.b;
            } else {
                // The earlier copy is reused and refilled; its recorded depth is lowered so its
                // lists now reach further down.
                unmanagedObject = (RealmEntry) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // unmanagedCopy is a plain RealmEntry, so the setters called on it are its own, not the
        // row writers of this proxy.
        RealmEntryRealmProxyInterface unmanagedCopy = (RealmEntryRealmProxyInterface) unmanagedObject;
        RealmEntryRealmProxyInterface realmSource = (RealmEntryRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$iconId(realmSource.realmGet$iconId());
        unmanagedCopy.realmSet$iconName(realmSource.realmGet$iconName());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$paused(realmSource.realmGet$paused());
        unmanagedCopy.realmSet$shouldRemind(realmSource.realmGet$shouldRemind());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$lastTimer(realmSource.realmGet$lastTimer());
        unmanagedCopy.realmSet$totalInterval(realmSource.realmGet$totalInterval());
        unmanagedCopy.realmSet$planningType(realmSource.realmGet$planningType());
        unmanagedCopy.realmSet$planningMinutes(realmSource.realmGet$planningMinutes());

        // Deep copy of records
        if (currentDepth == maxDepth) {
            // At the depth limit lists are not followed, so a detached copy holds null lists
            // rather than empty ones.
            unmanagedCopy.realmSet$records(null);
        } else {
            final RealmList<RealmRecord> managedrecordsList = realmSource.realmGet$records();
            final RealmList<RealmRecord> unmanagedrecordsList = new RealmList<RealmRecord>();
            // The empty list is attached before it is filled, and each element is copied one level
            // deeper with the shared cache.
            unmanagedCopy.realmSet$records(unmanagedrecordsList);
            int nextDepth = currentDepth + 1;
            int size = managedrecordsList.size();
            for (int i = 0; i < size; i++) {
                RealmRecord item = RealmRecordRealmProxy.createDetachedCopy(managedrecordsList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecordsList.add(item);
            }
        }

        // Deep copy of reminds
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$reminds(null);
        } else {
            final RealmList<RealmRemind> managedremindsList = realmSource.realmGet$reminds();
            final RealmList<RealmRemind> unmanagedremindsList = new RealmList<RealmRemind>();
            unmanagedCopy.realmSet$reminds(unmanagedremindsList);
            int nextDepth = currentDepth + 1;
            int size = managedremindsList.size();
            for (int i = 0; i < size; i++) {
                RealmRemind item = RealmRemindRealmProxy.createDetachedCopy(managedremindsList.get(i), nextDepth, maxDepth, cache);
                unmanagedremindsList.add(item);
            }
        }

        // Deep copy of archivedAchievements
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$archivedAchievements(null);
        } else {
            final RealmList<RealmArchivedAchievement> managedarchivedAchievementsList = realmSource.realmGet$archivedAchievements();
            final RealmList<RealmArchivedAchievement> unmanagedarchivedAchievementsList = new RealmList<RealmArchivedAchievement>();
            unmanagedCopy.realmSet$archivedAchievements(unmanagedarchivedAchievementsList);
            int nextDepth = currentDepth + 1;
            int size = managedarchivedAchievementsList.size();
            for (int i = 0; i < size; i++) {
                RealmArchivedAchievement item = RealmArchivedAchievementRealmProxy.createDetachedCopy(managedarchivedAchievementsList.get(i), nextDepth, maxDepth, cache);
                unmanagedarchivedAchievementsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject while keeping the row's id.
     * Each target list is cleared and refilled from the source; a null source list leaves it
     * empty. Elements found in the cache are linked directly, others pass through the element
     * proxy's copyOrUpdate with update true, so element rows with matching keys are overwritten
     * too.
     */
    static RealmEntry update(Realm realm, RealmEntry realmObject, RealmEntry newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmEntryRealmProxyInterface realmObjectTarget = (RealmEntryRealmProxyInterface) realmObject;
        RealmEntryRealmProxyInterface realmObjectSource = (RealmEntryRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$iconId(realmObjectSource.realmGet$iconId());
        realmObjectTarget.realmSet$iconName(realmObjectSource.realmGet$iconName());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$paused(realmObjectSource.realmGet$paused());
        realmObjectTarget.realmSet$shouldRemind(realmObjectSource.realmGet$shouldRemind());
        realmObjectTarget.realmSet$startTime(realmObjectSource.realmGet$startTime());
        realmObjectTarget.realmSet$lastTimer(realmObjectSource.realmGet$lastTimer());
        realmObjectTarget.realmSet$totalInterval(realmObjectSource.realmGet$totalInterval());
        realmObjectTarget.realmSet$planningType(realmObjectSource.realmGet$planningType());
        realmObjectTarget.realmSet$planningMinutes(realmObjectSource.realmGet$planningMinutes());
        RealmList<RealmRecord> recordsList = realmObjectSource.realmGet$records();
        RealmList<RealmRecord> recordsRealmList = realmObjectTarget.realmGet$records();
        // Cleared before refilling, so the result holds exactly the source elements in source
        // order.
        recordsRealmList.clear();
        if (recordsList != null) {
            for (int i = 0; i < recordsList.size(); i++) {
                RealmRecord recordsItem = recordsList.get(i);
                RealmRecord cacherecords = (RealmRecord) cache.get(recordsItem);
                if (cacherecords != null) {
                    recordsRealmList.add(cacherecords);
                } else {
                    recordsRealmList.add(RealmRecordRealmProxy.copyOrUpdate(realm, recordsItem, true, cache));
                }
            }
        }

        RealmList<RealmRemind> remindsList = realmObjectSource.realmGet$reminds();
        RealmList<RealmRemind> remindsRealmList = realmObjectTarget.realmGet$reminds();
        remindsRealmList.clear();
        if (remindsList != null) {
            for (int i = 0; i < remindsList.size(); i++) {
                RealmRemind remindsItem = remindsList.get(i);
                RealmRemind cachereminds = (RealmRemind) cache.get(remindsItem);
                if (cachereminds != null) {
                    remindsRealmList.add(cachereminds);
                } else {
                    remindsRealmList.add(RealmRemindRealmProxy.copyOrUpdate(realm, remindsItem, true, cache));
                }
            }
        }

        RealmList<RealmArchivedAchievement> archivedAchievementsList = realmObjectSource.realmGet$archivedAchievements();
        RealmList<RealmArchivedAchievement> archivedAchievementsRealmList = realmObjectTarget.realmGet$archivedAchievements();
        archivedAchievementsRealmList.clear();
        if (archivedAchievementsList != null) {
            for (int i = 0; i < archivedAchievementsList.size(); i++) {
                RealmArchivedAchievement archivedAchievementsItem = archivedAchievementsList.get(i);
                RealmArchivedAchievement cachearchivedAchievements = (RealmArchivedAchievement) cache.get(archivedAchievementsItem);
                if (cachearchivedAchievements != null) {
                    archivedAchievementsRealmList.add(cachearchivedAchievements);
                } else {
                    archivedAchievementsRealmList.add(RealmArchivedAchievementRealmProxy.copyOrUpdate(realm, archivedAchievementsItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * A valid object renders its fields in braces joined by commas, e.g. RealmEntry =
     * proxy[{id:3},{iconId:2},{iconName:null},...,{records:RealmList<RealmRecord>[0]},...]. An
     * invalid object returns Invalid object before any getter runs.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmEntry = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconId:");
        stringBuilder.append(realmGet$iconId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconName:");
        stringBuilder.append(realmGet$iconName() != null ? realmGet$iconName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paused:");
        stringBuilder.append(realmGet$paused());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldRemind:");
        stringBuilder.append(realmGet$shouldRemind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastTimer:");
        stringBuilder.append(realmGet$lastTimer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalInterval:");
        stringBuilder.append(realmGet$totalInterval());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planningType:");
        stringBuilder.append(realmGet$planningType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planningMinutes:");
        stringBuilder.append(realmGet$planningMinutes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{records:");
        // Only the list size is printed, so the string never walks linked objects.
        stringBuilder.append("RealmList<RealmRecord>[").append(realmGet$records().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminds:");
        stringBuilder.append("RealmList<RealmRemind>[").append(realmGet$reminds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archivedAchievements:");
        stringBuilder.append("RealmList<RealmArchivedAchievement>[").append(realmGet$archivedAchievements().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state other proxies read to reach this object's realm and row, as in the
     * same-realm and same-path checks above.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. The row index is folded as (int)(i ^ (i >>> 32)): row 5 adds 5,
     * while row 2^32 + 1 adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class, live in realms with the same path, and
     * point at the same table name and row index; field values are not compared. A plain
     * RealmEntry never equals a proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmEntryRealmProxy aRealmEntry = (RealmEntryRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmEntry.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmEntry.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object, even if every
        // field holds the same value.
        if (proxyState.getRow$realm().getIndex() != aRealmEntry.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
