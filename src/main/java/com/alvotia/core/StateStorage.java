/*
 * Stores three kinds of Snapshot records in database tables chosen by an integer code: 1 for
 * fingerprints, 2 for pipeline rows and 4 for states. Reads acquire a DatabaseHelper from the
 * shared SafeDatabase and run a query, either a whole-table scan or SQL built by one of the string
 * builders. parseCursor then picks the row reader for the code and closes the cursor. Writes first
 * empty all tables once the reported database size reaches 80% of capacity, then insert (or upsert
 * for fingerprints), and report a status code from computeTriggerState. Fingerprint rows carry
 * four flag columns that writes set and resetFlagsAndPurge clears. The instance registers as a
 * listener so the connection manager's callbacks create and drop the tables.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StateStorage implements LocationListener2 {
    /**
     * state_order is a TEXT column, so loadRecordsByOrder matches it against a quoted string
     * value.
     */
    @VisibleForTesting
    public static final String CREATE_STATES_TABLE =
            "CREATE TABLE " + StateStorage.STATES_TABLE + "(state_id TEXT PRIMARY KEY, state TEXT, state_order TEXT);";
    /**
     * The four BOOLEAN flag columns mark why a fingerprint row is kept; a row whose four flags are
     * all NULL is removed by buildDeleteEmptyFingerprintsSql.
     */
    @VisibleForTesting
    public static final String CREATE_FINGERPRINTS_TABLE =
            "CREATE TABLE " + StateStorage.FINGERPRINTS_TABLE + "("
                    + StateStorage.FINGERPRINT_ID_COLUMN + " TEXT PRIMARY KEY, "
                    + "fingerprint TEXT, " + StateStorage.VISIT_EVENT_TYPE_COLUMN + " BOOLEAN, "
                    + StateStorage.PREVIOUS_STATE_TYPE_COLUMN + " BOOLEAN, "
                    + StateStorage.CURRENT_STATE_TYPE_COLUMN + " BOOLEAN, "
                    + StateStorage.LAST_VISIT_TYPE_COLUMN + " BOOLEAN);";
    /**
     * current_state is read back with getInt, while pending_event holds serialized JSON text.
     */
    @VisibleForTesting
    public static final String CREATE_PIPELINE_TABLE =
            "CREATE TABLE " + StateStorage.PIPELINE_TABLE + "(pipeline_id TEXT PRIMARY KEY, "
                    + "current_state INTEGER, pending_event TEXT);";
    /**
     * IF EXISTS lets dropAllTables run even when a table was never created; the buffer table is
     * dropped here but not created by onLocationChanged.
     */
    @VisibleForTesting
    public static final String DROP_STATES_TABLE =
            "DROP TABLE IF EXISTS " + StateStorage.STATES_TABLE;
    @VisibleForTesting
    public static final String DROP_BUFFER_TABLE =
            "DROP TABLE IF EXISTS " + StateStorage.BUFFER_TABLE;
    @VisibleForTesting
    public static final String DROP_FINGERPRINTS_TABLE =
            "DROP TABLE IF EXISTS " + StateStorage.FINGERPRINTS_TABLE;
    @VisibleForTesting
    public static final String DROP_PIPELINE_TABLE =
            "DROP TABLE IF EXISTS " + StateStorage.PIPELINE_TABLE;
    /**
     * These DELETE statements have no WHERE clause, so they empty every row but keep the table
     * schema, unlike the DROP statements.
     */
    @VisibleForTesting
    public static final String CLEAR_FINGERPRINTS =
            "DELETE FROM " + StateStorage.FINGERPRINTS_TABLE + ";";
    @VisibleForTesting
    public static final String CLEAR_PIPELINE =
            "DELETE FROM " + StateStorage.PIPELINE_TABLE + ";";
    @VisibleForTesting
    public static final String CLEAR_STATES =
            "DELETE FROM " + StateStorage.STATES_TABLE + ";";
    @VisibleForTesting
    public static final String FINGERPRINT_ID_COLUMN = "fingerprint_id";
    @VisibleForTesting
    public static final String FINGERPRINTS_TABLE = "fingerprints";
    @VisibleForTesting
    public static final String FINGERPRINT_COLUMN = "fingerprint";
    @VisibleForTesting
    public static final String BUFFER_TABLE = "buffer";
    /**
     * Flag columns are reached only through flagColumnFor, which maps codes 1 to 4 onto them in
     * declaration order.
     */
    private static final String VISIT_EVENT_TYPE_COLUMN = "visit_event_type";
    private static final String PREVIOUS_STATE_TYPE_COLUMN = "previous_state_type";
    private static final String CURRENT_STATE_TYPE_COLUMN = "current_state_type";
    private static final String LAST_VISIT_TYPE_COLUMN = "last_visit_type";
    @VisibleForTesting
    public static final String CURRENT_STATE_COLUMN = "current_state";
    @VisibleForTesting
    public static final String PENDING_EVENT_COLUMN = "pending_event";
    @VisibleForTesting
    public static final String STATE_COLUMN = "state";
    @VisibleForTesting
    public static final String STATES_TABLE = "states";
    @VisibleForTesting
    public static final String PIPELINE_ID_COLUMN = "pipeline_id";
    @VisibleForTesting
    public static final String PIPELINE_TABLE = "pipeline";
    private static final int DATABASE_VERSION = 1;
    private static final int BASE_VERSION = 0;
    @VisibleForTesting
    public static final String STATE_ID_COLUMN = "state_id";
    @VisibleForTesting
    public static final String STATE_ORDER_COLUMN = "state_order";
    private static final String TAG = LogTags.tagFor(StateStorage.class);
    /**
     * Source of DatabaseHelper instances; callers acquire a helper, release it after the query,
     * and route any exception to handleError.
     */
    private final SafeDatabase connectionManager;
    /**
     * Compared with getRecordCount: at 80% of this value a write empties the tables first, and at
     * the full value computeTriggerState empties them after the write and reports 1.
     */
    private final long capacity;
    /**
     * Row-count limits per table; reaching one after a write makes computeTriggerState report 6
     * for states, 2 for fingerprints or 3 for pipeline.
     */
    private final int statesThreshold;
    private final int fingerprintThreshold;
    private final int pipelineThreshold;

    /**
     * Copies settings through the Builder's static getters, then registers this instance so the
     * connection manager's create and drop callbacks reach it.
     */
    public StateStorage(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        statesThreshold = Builder.getStatesThreshold(builder);
        fingerprintThreshold = Builder.getFingerprintThreshold(builder);
        pipelineThreshold = Builder.getPipelineThreshold(builder);
        capacity = Builder.getCapacity(builder);
        connectionManager = Builder.getConnectionManager(builder);
        connectionManager.addListener(this);
    }

    /**
     * Returns a cursor over the whole table for the code, or null when no helper is available or
     * the query throws; the cursor is handed to parseCursor, which closes it.
     */
    @Nullable
    private Cursor queryTable(int code) {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return null;
            Cursor cursor = db.queryAll(tableName(code));
            connectionManager.release();
            return cursor;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return null;
        }
    }

    /**
     * Always reads the fingerprints table; the code only selects which flag column must equal 1.
     */
    @Nullable
    private Cursor queryFlaggedFingerprints(int code) {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return null;
            Cursor cursor = db.queryRaw(buildSelectFlaggedSql(code));
            connectionManager.release();
            return cursor;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return null;
        }
    }

    // Maps the write result and current table sizes to a status code; 0 means nothing to report.
    private int computeTriggerState(boolean requestSuccess, int triggerType) {
        // A failed write is reported as 5 before any size check runs.
        if (!requestSuccess) return 5;

        // getRecordCount returns -1 when the helper is missing or fails, which stays below any
        // non-negative capacity. Example: capacity 1000 and size 1000 gives a full wipe and status
        // 1.
        if (getRecordCount() >= capacity) {
            clearAllData();
            return 1;
        }

        // Checks run in order and the first match wins, so the capacity wipe hides any table
        // threshold. Example: fingerprintThreshold 50 and 50 fingerprint rows after a code-1 write
        // gives 2.
        if (triggerType == 1
                && countForSql(tableName(triggerType)) >= fingerprintThreshold) {
            return 2;
        }

        if (triggerType == 2
                && countForSql(tableName(triggerType)) >= pipelineThreshold) {
            return 3;
        }

        if (triggerType == 4
                && countForSql(tableName(triggerType)) >= statesThreshold) {
            return 6;
        }

        // Also returned for a code without a threshold check, such as 3.
        return 0;
    }

    /**
     * Codes 1, 2 and 4 have tables; any other code yields null, including 3, which flagColumnFor
     * does accept.
     */
    @Nullable
    public static String tableName(int code) {
        switch (code) {
            case 1:
                return FINGERPRINTS_TABLE;
            case 2:
                return PIPELINE_TABLE;
            case 4:
                return STATES_TABLE;
            default:
                return null;
        }
    }

    // Tables are cleared before a write once the size reaches 80% of the capacity.
    private long compactionThreshold() {
        // The cast truncates: capacity 1000 gives 800, and capacity 999 gives 799.2, truncated to
        // 799.
        return (long) (capacity * 0.8);
    }

    /**
     * Returns null when the query fails or the code has no reader, otherwise a list that is empty
     * when the table is.
     */
    public synchronized List<Snapshot> loadRecords(int code) {
        return parseCursor(code, queryTable(code));
    }

    @VisibleForTesting
    public String buildSelectFlaggedSql(int code) {
        return String.format("SELECT * FROM %s WHERE %s=1;",
                FINGERPRINTS_TABLE, flagColumnFor(code));
    }

    @VisibleForTesting
    public String buildClearFlagSql(int code) {
        return String.format("UPDATE %s SET %s = NULL;",
                FINGERPRINTS_TABLE, flagColumnFor(code));
    }

    @VisibleForTesting
    public long getRecordCount() {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return -1;
            long size = db.getDatabaseSize();
            connectionManager.release();
            return size;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return -1;
        }
    }

    /**
     * Writes the whole list in one transaction: code 1 upserts by label, and other codes insert.
     * The code argument picks the path and the threshold check, while each row's target table
     * comes from that snapshot's own code.
     */
    public synchronized int persistRecords(int code, List<Snapshot> snapshots) {
        // Clearing before the write makes room, so the new rows survive the 80% compaction.
        if (isCapacityExceeded()) {
            clearAllTables();
        }

        boolean success = code == 1
                ? upsertRecordsInTransaction(snapshots)
                : insertRecordsInTransaction(snapshots);

        return computeTriggerState(success, code);
    }

    @Nullable
    @VisibleForTesting
    public String buildClearSql(int code) {
        // Any code other than 1, 2 or 4 gives null.
        switch (code) {
            case 1:
                return CLEAR_FINGERPRINTS;
            case 2:
                return CLEAR_PIPELINE;
            case 4:
                return CLEAR_STATES;
            default:
                return null;
        }
    }

    /**
     * Rows are parsed as fingerprints (code 1) whatever the flag code is, because
     * queryFlaggedFingerprints only reads that table.
     */
    public synchronized List<Snapshot> loadFlaggedRecords(int code) {
        return parseCursor(1, queryFlaggedFingerprints(code));
    }

    /**
     * Single-record counterpart of persistRecords. Fingerprints go through the upsert path, so
     * saving the same label again updates its row instead of adding one.
     */
    public synchronized int saveRecord(Snapshot snapshot) {
        if (isCapacityExceeded()) {
            clearAllTables();
        }

        boolean success = snapshot.getCode() == 1
                ? saveRecordSafely(snapshot)
                : insertRecord(snapshot);

        return computeTriggerState(success, snapshot.getCode());
    }

    /**
     * The Object return feeds String.format directly in the SQL builders.
     */
    private Object idColumnFor(int code) {
        switch (code) {
            case 1:
                return FINGERPRINT_ID_COLUMN;
            case 2:
                return PIPELINE_ID_COLUMN;
            case 4:
                return STATE_ID_COLUMN;
            default:
                return null;
        }
    }

    /**
     * Runs SELECT EXISTS for the snapshot's label, then updates the row whose id matches or
     * inserts a new one. Returns -1 when the existence query gives no cursor or no row. The values
     * set only one flag column, so an update writes that flag, the id and the data.
     */
    private long upsertRow(DatabaseHelper db, Snapshot snapshot) {
        ContentValues values = toContentValues(snapshot);
        long result = -1;

        Cursor cursor = db.queryRaw(buildExistsSql(snapshot.getLabel()));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // EXISTS produces a single column holding 1 or 0.
                    boolean exists = cursor.getInt(0) > 0;
                    result = exists
                            ? db.update(FINGERPRINTS_TABLE, values, FINGERPRINT_ID_COLUMN + "=?",
                                    new String[]{snapshot.getLabel()})
                            : db.insert(FINGERPRINTS_TABLE, values);
                }
            } finally {
                // The cursor never leaves this method, so it is closed here on every path.
                cursor.close();
            }
        }
        return result;
    }

    @Nullable
    private Cursor queryByOrder(int code, String orderValue) {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return null;

            String sql = buildSelectByOrderSql(code, orderValue);
            if (sql == null) return null;

            Cursor cursor = db.queryRaw(sql);
            connectionManager.release();
            return cursor;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return null;
        }
    }

    /**
     * Only the states table has an ordering column.
     */
    private Object orderColumnFor(int code) {
        switch (code) {
            case 4:
                return STATE_ORDER_COLUMN;
            default:
                return null;
        }
    }

    /**
     * The id is each table's primary key, so at most one row is expected; returns null when
     * nothing matches or the query fails.
     */
    public synchronized Snapshot loadRecord(int code, String id) {
        List<Snapshot> results = parseCursor(code, queryById(code, id));
        return results == null || results.isEmpty() ? null : results.get(0);
    }

    // Doubles embedded quotes so a value cannot end the quoted SQL token early.
    private static String escapeQuotes(String value) {
        // Example: ab"c becomes ab""c, which stays inside the "…" literal built by the SQL
        // builders.
        return value != null ? value.replace("\"", "\"\"") : null;
    }

    @VisibleForTesting
    public String buildSelectByOrderSql(int code, String orderValue) {
        return String.format("SELECT * FROM %s WHERE %s=\"%s\";",
                tableName(code), orderColumnFor(code), escapeQuotes(orderValue));
    }

    /**
     * Takes a table name rather than a code; returns -1 when no helper is available or counting
     * throws.
     */
    private long countForSql(String table) {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return -1;
            long count = db.countRows(table);
            connectionManager.release();
            return count;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return -1;
        }
    }

    /**
     * True at or above 80% of capacity; a -1 size from a failed lookup keeps it false.
     */
    private boolean isCapacityExceeded() {
        return getRecordCount() >= compactionThreshold();
    }

    public synchronized List<Snapshot> loadRecordsByOrder(int code, String orderValue) {
        return parseCursor(code, queryByOrder(code, orderValue));
    }

    @VisibleForTesting
    public String buildDeleteEmptyFingerprintsSql() {
        return "DELETE FROM " + FINGERPRINTS_TABLE + " WHERE (" + VISIT_EVENT_TYPE_COLUMN
                + " IS NULL) AND (" + PREVIOUS_STATE_TYPE_COLUMN + " IS NULL) AND ("
                + CURRENT_STATE_TYPE_COLUMN + " IS NULL) AND (" + LAST_VISIT_TYPE_COLUMN
                + " IS NULL);";
    }

    /**
     * An index of -1 means the cursor lacks the column, which yields null instead of a cursor
     * error.
     */
    public String readStringColumn(int columnIndex, Cursor cursor)
            throws GeneralSecurityException {
        return columnIndex > -1
                ? cursor.getString(columnIndex)
                : null;
    }

    @VisibleForTesting
    public String buildSelectByIdSql(int code, String id) {
        return String.format("SELECT * FROM %s WHERE %s=\"%s\";", tableName(code),
                idColumnFor(code), escapeQuotes(id));
    }

    /**
     * Success means the helper returned a row id greater than 0; an exception is reported and
     * gives false.
     */
    private boolean insertRecord(Snapshot snapshot) {
        DatabaseHelper db = connectionManager.acquire();
        if (db == null) return false;

        try {
            ContentValues values = toContentValues(snapshot);
            long rowId = db.insert(tableName(snapshot.getCode()), values);
            connectionManager.release();
            return rowId > 0;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return false;
        }
    }

    /**
     * Maps a flag code to a column and accepts 3, unlike tableName; toContentValues passes
     * snapshot.getCount() here, not the table code.
     */
    private String flagColumnFor(int code) {
        switch (code) {
            case 1:
                return VISIT_EVENT_TYPE_COLUMN;
            case 2:
                return PREVIOUS_STATE_TYPE_COLUMN;
            case 3:
                return CURRENT_STATE_TYPE_COLUMN;
            case 4:
                return LAST_VISIT_TYPE_COLUMN;
            default:
                return null;
        }
    }

    /**
     * Builds the column values for the snapshot's code. A null JSON field makes serializeJson
     * throw; the error is reported here and the method returns null.
     */
    @Nullable
    private ContentValues toContentValues(Snapshot snapshot) {
        ContentValues values = new ContentValues();

        try {
            // Codes other than 1, 2 and 4 leave the values empty.
            switch (snapshot.getCode()) {
                case 1:
                    values.put(FINGERPRINT_ID_COLUMN, snapshot.getLabel());
                    values.put(FINGERPRINT_COLUMN, serializeJson(snapshot.getExtras()));
                    // The flag column comes from the snapshot's count. Example: count 3 sets
                    // current_state_type to 1.
                    values.put(flagColumnFor(snapshot.getCount()), 1);
                    break;
                case 2:
                    values.put(PIPELINE_ID_COLUMN, snapshot.getLabel());
                    values.put(CURRENT_STATE_COLUMN, snapshot.getLevel());
                    values.put(PENDING_EVENT_COLUMN, serializeJson(snapshot.getPayload()));
                    break;
                case 4:
                    values.put(STATE_ID_COLUMN, snapshot.getLabel());
                    values.put(STATE_COLUMN, serializeJson(snapshot.getMeta()));
                    values.put(STATE_ORDER_COLUMN, snapshot.getTag());
                    break;
            }
            return values;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return null;
        }
    }

    @VisibleForTesting
    public String buildExistsSql(String id) {
        return String.format("SELECT EXISTS (SELECT * FROM %s WHERE %s=\"%s\");",
                FINGERPRINTS_TABLE, FINGERPRINT_ID_COLUMN, escapeQuotes(id));
    }

    /**
     * Builds one code-4 Snapshot per row. Malformed state JSON throws JSONException to
     * parseCursor, which then returns null for the whole batch.
     */
    private List<Snapshot> readStateRecords(Cursor cursor)
            throws GeneralSecurityException, JSONException {
        List<Snapshot> snapshots = new ArrayList<>();
        int idIndex = cursor.getColumnIndex(STATE_ID_COLUMN);
        int stateIndex = cursor.getColumnIndex(STATE_COLUMN);
        int orderIndex = cursor.getColumnIndex(STATE_ORDER_COLUMN);

        while (cursor.moveToNext()) {
            String stateId = idIndex > -1 ? cursor.getString(idIndex) : null;
            String stateData = readStringColumn(stateIndex, cursor);
            String stateOrder = orderIndex > -1 ? cursor.getString(orderIndex) : null;

            snapshots.add(new Snapshot.SnapshotBuilder()
                    .setLabel(stateId)
                    .setMeta(stateData != null ? new JSONObject(stateData) : null)
                    .setTag(stateOrder)
                    .setCode(4)
                    .build());
        }
        return snapshots;
    }

    @Nullable
    private Cursor queryById(int code, String id) {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return null;
            Cursor result = db.queryRaw(buildSelectByIdSql(code, id));
            connectionManager.release();
            return result;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return null;
        }
    }

    @VisibleForTesting
    public String buildInSql(int code, List<String> ids) {
        StringBuilder idList = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            idList.append("\"").append(escapeQuotes(ids.get(i))).append("\"");
            // A comma goes between ids, with none after the last.
            if (i != ids.size() - 1) {
                idList.append(",");
            }
        }
        return String.format("SELECT * FROM %s WHERE %s IN (%s);",
                tableName(code), idColumnFor(code), idList.toString());
    }

    /**
     * Any id without a matching row is simply absent from the result.
     */
    public synchronized List<Snapshot> loadRecordsByIds(int code, List<String> ids) {
        return parseCursor(code, queryByIds(code, ids));
    }

    /**
     * Single upsert without a transaction; success means upsertRow returned more than 0.
     */
    private boolean saveRecordSafely(Snapshot snapshot) {
        DatabaseHelper db = connectionManager.acquire();
        if (db == null) return false;

        try {
            long rowId = upsertRow(db, snapshot);
            connectionManager.release();
            return rowId > 0;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return false;
        }
    }

    @Nullable
    private Cursor queryByIds(int code, List<String> ids) {
        try {
            DatabaseHelper db = connectionManager.acquire();
            if (db == null) return null;

            Cursor result = db.queryRaw(buildInSql(code, ids));
            connectionManager.release();
            return result;
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return null;
        }
    }

    /**
     * Builds one code-2 Snapshot per row; current_state becomes -1 when the column is missing.
     */
    private List<Snapshot> readPipelineRecords(Cursor cursor)
            throws GeneralSecurityException, JSONException {
        List<Snapshot> snapshots = new ArrayList<>();
        int idIndex = cursor.getColumnIndex(PIPELINE_ID_COLUMN);
        int stateIndex = cursor.getColumnIndex(CURRENT_STATE_COLUMN);
        int eventIndex = cursor.getColumnIndex(PENDING_EVENT_COLUMN);

        while (cursor.moveToNext()) {
            String pipelineId = idIndex > -1 ? cursor.getString(idIndex) : null;
            int currentState = stateIndex > -1 ? cursor.getInt(stateIndex) : -1;
            String eventData = readStringColumn(eventIndex, cursor);

            snapshots.add(new Snapshot.SnapshotBuilder()
                    .setLabel(pipelineId)
                    .setCode(2)
                    .setLevel(currentState)
                    .setPayload(eventData != null ? new JSONObject(eventData) : null)
                    .build());
        }
        return snapshots;
    }

    /**
     * Runs three separate DELETEs without a transaction, so a failure stops the later ones and
     * leaves those tables intact.
     */
    private void clearAllTables() {
        DatabaseHelper db = connectionManager.acquire();
        if (db != null) {
            try {
                db.execSql(CLEAR_FINGERPRINTS);
                db.execSql(CLEAR_PIPELINE);
                db.execSql(CLEAR_STATES);
            } catch (Throwable error) {
                connectionManager.handleError(error);
            }
        }
        connectionManager.release();
    }

    /**
     * Plain toString of the JSON object; a null argument throws NullPointerException.
     */
    public String serializeJson(JSONObject value)
            throws GeneralSecurityException {
        return value.toString();
    }

    /**
     * Returns null for a null cursor, a code without a reader, or any read failure. Once the
     * cursor is non-null, it is closed in finally on every path.
     */
    @Nullable
    private List<Snapshot> parseCursor(int code, Cursor cursor) {
        if (cursor != null) {
            try {
                switch (code) {
                    case 1:
                        return readFingerprintRecords(cursor);
                    case 2:
                        return readPipelineRecords(cursor);
                    case 4:
                        return readStateRecords(cursor);
                }
            } catch (Throwable error) {
                connectionManager.handleError(error);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Empties the single table chosen by the code, keeping the other tables.
     */
    public synchronized void clearTable(int code) {
        try {
            String clearSql = buildClearSql(code);
            DatabaseHelper db = connectionManager.acquire();
            if (db != null) {
                db.execSql(clearSql);
            }
            connectionManager.release();
        } catch (Throwable error) {
            connectionManager.handleError(error);
        }
    }

    /**
     * Reads only the id and fingerprint JSON; the flag columns are not copied into the Snapshot.
     */
    private List<Snapshot> readFingerprintRecords(Cursor cursor)
            throws GeneralSecurityException, JSONException {
        List<Snapshot> snapshots = new ArrayList<>();
        int idIndex = cursor.getColumnIndex(FINGERPRINT_ID_COLUMN);
        int fingerprintIndex = cursor.getColumnIndex(FINGERPRINT_COLUMN);

        while (cursor.moveToNext()) {
            String fingerprintId = idIndex > -1 ? cursor.getString(idIndex) : null;
            String fingerprintData = readStringColumn(fingerprintIndex, cursor);

            snapshots.add(new Snapshot.SnapshotBuilder()
                    .setLabel(fingerprintId)
                    .setExtras(fingerprintData != null ? new JSONObject(fingerprintData) : null)
                    .setCode(1)
                    .build());
        }
        return snapshots;
    }

    /**
     * Drops four tables, then recreates three through onLocationChanged, so both version callbacks
     * end with an empty schema. An exception in any step skips the rest.
     */
    private void dropAllTables(DatabaseHelper db) {
        try {
            db.execSql(DROP_FINGERPRINTS_TABLE);
            db.execSql(DROP_PIPELINE_TABLE);
            db.execSql(DROP_STATES_TABLE);
            db.execSql(DROP_BUFFER_TABLE);
            onLocationChanged(db);
        } catch (Throwable error) {
            connectionManager.handleError(error);
        }
    }

    /**
     * Holds the instance lock while clearing, so the wipe cannot interleave with other
     * synchronized reads and writes.
     */
    public synchronized void clearAllData() {
        try {
            clearAllTables();
        } catch (Throwable error) {
            connectionManager.handleError(error);
        }
    }

    @Override
    public void onRangeRemoved(DatabaseHelper db, int fromVersion, int toVersion) {
        dropAllTables(db);
    }

    /**
     * Commits even when some inserts return a row id of 0 or less, so those rows are lost while
     * the others stay and the method reports false. An exception skips markTransactionSuccessful
     * and returns false.
     */
    private boolean insertRecordsInTransaction(List<Snapshot> snapshots) {
        DatabaseHelper db = connectionManager.acquire();
        if (db == null) return false;

        db.startTransaction();
        boolean allSucceeded = true;
        try {
            for (Snapshot snapshot : snapshots) {
                ContentValues values = toContentValues(snapshot);
                long rowId = db.insert(tableName(snapshot.getCode()), values);
                // The &= keeps looping after a failure, so every snapshot gets an insert attempt.
                allSucceeded &= rowId > 0;
            }
            db.markTransactionSuccessful();
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return false;
        } finally {
            db.endTransaction();
            connectionManager.release();
        }
        return allSucceeded;
    }

    /**
     * Clears one flag on all fingerprint rows, then deletes rows with all four flags NULL.
     * Deleting second lets rows whose last remaining flag was this one go in the same call.
     */
    public synchronized void resetFlagsAndPurge(int code) {
        String clearFlagSql = buildClearFlagSql(code);
        String deleteEmptySql = buildDeleteEmptyFingerprintsSql();

        DatabaseHelper db = connectionManager.acquire();
        if (db != null) {
            try {
                db.execSql(clearFlagSql);
                db.execSql(deleteEmptySql);
                connectionManager.release();
            } catch (Throwable error) {
                connectionManager.handleError(error);
            }
        }
    }

    @Override
    public synchronized void onLocationChanged(DatabaseHelper db) {
        try {
            db.execSql(CREATE_FINGERPRINTS_TABLE);
            db.execSql(CREATE_PIPELINE_TABLE);
            db.execSql(CREATE_STATES_TABLE);
        } catch (Throwable error) {
            connectionManager.handleError(error);
        }
    }

    @Override
    public void onRangeChanged(DatabaseHelper db, int fromVersion, int toVersion) {
        dropAllTables(db);
    }

    /**
     * Transaction and success rules match insertRecordsInTransaction, but each row goes through
     * upsertRow's existence check.
     */
    private boolean upsertRecordsInTransaction(List<Snapshot> snapshots) {
        DatabaseHelper db = connectionManager.acquire();
        if (db == null) return false;

        db.startTransaction();
        boolean allSucceeded = true;
        try {
            for (Snapshot snapshot : snapshots) {
                allSucceeded &= upsertRow(db, snapshot) > 0;
            }
            db.markTransactionSuccessful();
        } catch (Throwable error) {
            connectionManager.handleError(error);
            return false;
        } finally {
            db.endTransaction();
            connectionManager.release();
        }
        return allSucceeded;
    }

    public static class Builder {
        /**
         * Field names differ from setter names: setStatesThreshold writes fingerprintThreshold,
         * which getStatesThreshold reads back, and likewise for the other two. Each value
         * therefore arrives at the matching StateStorage field.
         */
        private int pipelineThreshold;
        private int statesThreshold;
        private int fingerprintThreshold;
        /**
         * Left unset, capacity stays 0, so any non-negative reported size counts as full.
         */
        private long capacity;
        private Context context;
        private SafeDatabase connectionManager;

        public static int getStatesThreshold(Builder builder) {
            return builder.fingerprintThreshold;
        }

        public static int getPipelineThreshold(Builder builder) {
            return builder.statesThreshold;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static SafeDatabase getConnectionManager(Builder builder) {
            return builder.connectionManager;
        }

        public static int getFingerprintThreshold(Builder builder) {
            return builder.pipelineThreshold;
        }

        public static long getCapacity(Builder builder) {
            return builder.capacity;
        }

        public Builder setStatesThreshold(int statesThreshold) {
            this.fingerprintThreshold = statesThreshold;
            return this;
        }

        public Builder setFingerprintThreshold(int fingerprintThreshold) {
            this.pipelineThreshold = fingerprintThreshold;
            return this;
        }

        public Builder setPipelineThreshold(int pipelineThreshold) {
            this.statesThreshold = pipelineThreshold;
            return this;
        }

        public Builder setCapacity(long capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConnectionManager(SafeDatabase connectionManager) {
            this.connectionManager = connectionManager;
            return this;
        }

        public StateStorage build() {
            return new StateStorage(this);
        }
    }
}
