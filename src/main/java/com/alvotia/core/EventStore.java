/*
 * Stores event records as rows of one SQLite table reached through a SafeDatabase. Most queries
 * and statements are wrapped in acquire and release, and most errors go to database.handleError
 * rather than being thrown. indexOf inserts a record as JSON text and reports whether the row
 * count or file size has reached its limit. clear then prunes half the rows, by type priority when
 * eventTypeGroups is non-empty or oldest first otherwise, and can report statistics through
 * ReportCallback. Reads turn cursors back into EventRecord2 objects or into id and size pairs, and
 * as a registered database listener the store creates the table and drops and recreates it.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.VisibleForTesting;

import com.didi.security.external.StringBuilderFactory;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventStore
        implements TriggerStore, LocationListener2 {
    @VisibleForTesting
    public static final String ID_COLUMN = "_id";
    @VisibleForTesting
    public static final String TIMESTAMP_COLUMN = "timestamp";
    /**
     * byte_size is not a column of the table; getSelectEventValuesSql computes it as
     * length(event_values_text) under this alias.
     */
    @VisibleForTesting
    public static final String BYTE_SIZE_COLUMN = "byte_size";
    @VisibleForTesting
    public static final String TABLE_NAME = "events";
    @VisibleForTesting
    public static final String EVENT_VALUES_COLUMN = "event_values";
    @VisibleForTesting
    public static final String EVENT_VALUES_TEXT_COLUMN = "event_values_text";
    /**
     * EVENT_TYPE_COLUMN is declared below, but as a compile-time constant its value is already
     * inlined here; _id is assigned by AUTOINCREMENT, so inserts leave it out.
     */
    @VisibleForTesting
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TIMESTAMP_COLUMN + " INTEGER, "
            + EVENT_VALUES_COLUMN + " BLOB, "
            + EVENT_VALUES_TEXT_COLUMN + " TEXT, "
            + EventStore.EVENT_TYPE_COLUMN + " TEXT" + ");";

    @VisibleForTesting
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;
    @VisibleForTesting
    public static final String EVENT_TYPE_COLUMN = "event_type";
    /**
     * Compared with the database file size from getDatabaseSize, not with the sum of row sizes.
     */
    private final long maxBytes;
    @VisibleForTesting
    private List<List<String>> eventTypeGroups;
    @VisibleForTesting
    public SafeDatabase database;
    private static final String TAG = LogTags.tagFor(EventStore.class);
    /**
     * Row limit: indexOf reports 2 from this count on, while clear prunes only above it.
     */
    private final int maxCount;
    /**
     * May be null, in which case clear gathers and sends no statistics.
     */
    private ReportCallback reporter;

    public interface ReportCallback {
        void onReport(CacheConfig stats);
    }

    /**
     * Fields left unset keep Java defaults. A maxCount and maxBytes of 0 make every successful
     * insert report 2 and every non-empty table eligible for pruning, and a null database makes
     * the EventStore constructor throw when it calls addListener.
     */
    public static class EventStoreBuilder {
        private List<List<String>> eventTypeGroups;
        private int maxCount;
        private long maxBytes;
        private SafeDatabase database;
        private ReportCallback reporter;

        public EventStoreBuilder withEventTypeGroups(List<List<String>> eventTypeGroups) {
            this.eventTypeGroups = eventTypeGroups;
            return this;
        }

        public EventStoreBuilder withDatabase(SafeDatabase database) {
            this.database = database;
            return this;
        }

        public EventStoreBuilder withMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public EventStoreBuilder withMaxBytes(long maxBytes) {
            this.maxBytes = maxBytes;
            return this;
        }

        public EventStoreBuilder withReporter(ReportCallback reporter) {
            this.reporter = reporter;
            return this;
        }

        public EventStore build() {
            return new EventStore(this);
        }

        /**
         * Static readers through which the EventStore constructor copies the builder's fields; the
         * builder itself is not kept.
         */
        public static List getEventTypeGroups(EventStoreBuilder builder) {
            return builder.eventTypeGroups;
        }

        public static ReportCallback getReporter(EventStoreBuilder builder) {
            return builder.reporter;
        }

        public static SafeDatabase getDatabase(EventStoreBuilder builder) {
            return builder.database;
        }

        public static int getMaxCount(EventStoreBuilder builder) {
            return builder.maxCount;
        }

        public static long getMaxBytes(EventStoreBuilder builder) {
            return builder.maxBytes;
        }
    }

    public EventStore(EventStoreBuilder builder) {
        eventTypeGroups = EventStoreBuilder.getEventTypeGroups(builder);
        maxCount = EventStoreBuilder.getMaxCount(builder);
        maxBytes = EventStoreBuilder.getMaxBytes(builder);
        database = EventStoreBuilder.getDatabase(builder);
        // Registers this store as a listener on the database.
        database.addListener(this);
        reporter = EventStoreBuilder.getReporter(builder);
    }

    /**
     * The cursor is returned after release and stays open until readEventSizes closes it. A null
     * helper gives a null cursor, which the reader turns into an empty list, and exceptions from
     * queryRaw are not caught here.
     */
    private Cursor queryEventValues() {
        DatabaseHelper db = database.acquire();
        if (db == null) {
            return null;
        }
        Cursor cursor = db.queryRaw(getSelectEventValuesSql());
        database.release();
        return cursor;
    }

    /**
     * The entries are matched against _id, because the SQL comes from getSelectByIdsSql.
     */
    private Cursor queryEventsByTypes(List<String> eventsOrUsers) {
        DatabaseHelper db = database.acquire();
        if (db == null) {
            return null;
        }
        Cursor cursor = db.queryRaw(getSelectByIdsSql(eventsOrUsers));
        database.release();
        return cursor;
    }

    /**
     * Returns -1 when no helper is available or the count throws; the error goes to handleError.
     */
    private long countEvents() {
        try {
            DatabaseHelper db = database.acquire();
            if (db != null) {
                long count = db.countRows(TABLE_NAME);
                database.release();
                return count;
            }
        } catch (Throwable error) {
            database.handleError(error);
        }
        return -1;
    }

    private Cursor queryAllEvents() {
        DatabaseHelper db = database.acquire();
        if (db == null) {
            return null;
        }
        Cursor cursor = db.queryAll(TABLE_NAME);
        database.release();
        return cursor;
    }

    /**
     * Only timestamp, event type and the payload's JSON text are written; _id comes from
     * AUTOINCREMENT and byte_size is derived on read.
     */
    private ContentValues toContentValues(EventRecord2 event)
            throws GeneralSecurityException {
        ContentValues values = new ContentValues();
        values.put(EventStore.TIMESTAMP_COLUMN, event.getTimestamp());
        values.put(EventStore.EVENT_TYPE_COLUMN, event.getSource());
        values.put(EventStore.EVENT_VALUES_TEXT_COLUMN, toJsonString(event.getPayload()));
        return values;
    }

    /**
     * Joins one quoted equality test per type with OR, so ["a","b"] gives event_type='a' OR
     * event_type='b'.
     */
    private String buildEventTypeWhere(List<String> eventTypes) {
        StringBuilder clause = new StringBuilder();
        for (int idx = 0; idx < eventTypes.size(); idx++) {
            if (idx != 0) {
                clause.append(" OR ");
            }
            clause.append(EVENT_TYPE_COLUMN).append("=").append(quote(eventTypes.get(idx)));
        }
        return clause.toString();
    }

    @VisibleForTesting
    public String getSelectEventValuesSql() {
        // Rows come out oldest first, and byte_size is the character length of the stored JSON
        // text.
        return "SELECT timestamp, _id, length(event_values_text) as byte_size from events ORDER BY timestamp;";
    }

    /**
     * Gives the size of the whole database as reported by the helper, or -1 when no helper is
     * available or the call throws.
     */
    @VisibleForTesting
    public long getDatabaseSize() {
        try {
            DatabaseHelper db = database.acquire();
            if (db != null) {
                long size = db.getDatabaseSize();
                database.release();
                return size;
            }
        } catch (Throwable error) {
            database.handleError(error);
        }
        return -1;
    }

    @Override
    public synchronized void clear() {
        // Statistics start in mode 2 and take the pre-pruning name, version, row count and size,
        // but only when a reporter exists.
        CacheConfig.Builder statsBuilder = new CacheConfig.Builder().setMode(2);
        if (reporter != null) {
            recordDatabaseStats(statsBuilder);
        }
        try {
            DatabaseHelper db = database.acquire();
            if (db != null) {
                long rowCount = db.countRows(TABLE_NAME);
                long size = db.getDatabaseSize();

                // Row count and file size are read once here, and pruning happens only when one of
                // them is strictly above its limit.
                if (rowCount > maxCount || size > maxBytes) {
                    // Half of the current rows go, rounded down: 1001 rows over a maxCount of 1000
                    // gives 500 deletions, leaving 501.
                    long excess = rowCount / 2;
                    String sql;
                    if (eventTypeGroups != null && eventTypeGroups.size() > 0) {
                        sql = buildPruneByPriority(excess);
                    } else {
                        sql = getPruneOldestSql(excess);
                    }
                    db.execSql(sql);
                }
                database.release();
            }
        } catch (Throwable error) {
            // On failure the mode switches to 5, and the finally block still reports, using the
            // row count and size read after the failure.
            if (reporter != null) {
                statsBuilder.setMode(5);
            }
            database.handleError(error);
        } finally {
            // The post-pruning row count and size are added just before the single onReport call.
            if (reporter != null) {
                recordRowStats(statsBuilder);
                reporter.onReport(statsBuilder.build());
            }
        }
    }

    // Returns 3 when the insert fails, 2 when the table is at or over its limits, else 1.
    @Override
    public synchronized int indexOf(EventRecord2 event) {
        int result;
        if (!insertEvent(event)) {
            result = 3;
        } else {
            // A failed count gives -1, which is below any non-negative maxCount, so the result
            // then rests on the size check; getDatabaseSize also gives -1 on failure.
            long count = countEvents();

            if (count >= maxCount || getDatabaseSize() >= maxBytes) {
                result = 2;
            } else {
                result = 1;
            }
        }
        return result;
    }

    @VisibleForTesting
    public String getDeleteAllSql() {
        return "DELETE FROM events;";
    }

    private String joinQuoted(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            // Single quotes are doubled for SQL, so it's becomes 'it''s', and a null item is
            // written as the text 'null'.
            sb.append("'").append(item == null ? null : item.replace("'", "''")).append("'");
            if (i < items.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * ["a","b"] gives DELETE FROM events WHERE event_type IN ('a','b');
     */
    private String buildDeleteByTypesSql(List<String> types) {
        return StringBuilderFactory.newBuilder("DELETE FROM events WHERE event_type IN (")
                .append(joinQuoted(types)).append(");")
                .toString();
    }

    /**
     * Ids are inserted unquoted, so they must be numeric text: ["3","7"] gives DELETE FROM events
     * WHERE _id IN (3,7);
     */
    private String buildDeleteByIdsSql(List<String> ids) {
        return StringBuilderFactory.newBuilder("DELETE FROM events WHERE _id IN (")
                .append(joinIds(ids)).append(");")
                .toString();
    }

    /**
     * Deletes every row and sends any error to handleError instead of throwing.
     */
    private void clearAllEvents() {
        try {
            deleteAllRows();
        } catch (Throwable error) {
            database.handleError(error);
        }
    }

    /**
     * Returns true only when the helper returned a row id above 0; a null helper or an error from
     * JSON conversion or the insert gives false.
     */
    private boolean insertEvent(EventRecord2 event) {
        boolean result = false;
        try {
            DatabaseHelper db = database.acquire();
            if (db == null) {
                return false;
            }
            long id = db.insert(TABLE_NAME, toContentValues(event));
            database.release();
            result = id > 0;
        } catch (Throwable error) {
            database.handleError(error);
        }
        return result;
    }

    private String joinIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (i < ids.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private void deleteAllRows() {
        DatabaseHelper db = database.acquire();
        if (db != null) {
            db.execSql(getDeleteAllSql());
        }
        database.release();
    }

    /**
     * An index of -1, meaning the cursor lacks the column, gives null instead of a lookup.
     */
    public String getNullableString(int index, Cursor cursor)
            throws GeneralSecurityException {
        String value = null;
        if (index > -1) {
            value = cursor.getString(index);
        }
        return value;
    }

    @VisibleForTesting
    public void setEventTypeGroups(List<List<String>> eventTypeGroups) {
        this.eventTypeGroups = eventTypeGroups;
    }

    @VisibleForTesting
    public String getSelectByIdsSql(List<String> ids) {
        // ["3","7"] gives SELECT * FROM events WHERE _id IN (3,7) ORDER BY timestamp;
        return StringBuilderFactory.newBuilder("SELECT * FROM events WHERE _id IN (")
                .append(joinIds(ids)).append(") ORDER BY ").append(TIMESTAMP_COLUMN)
                .append(";")
                .toString();
    }

    // Rows whose type is in no group go first, then the later groups before the earlier ones.
    @VisibleForTesting
    public String buildPruneByPriority(long countToRemove) {
        // Groups [[a],[b,c]] give CASE WHEN event_type='a' THEN 0 WHEN event_type='b' OR
        // event_type='c' THEN 1 ELSE 2 END DESC LIMIT n. Unlisted types therefore rank 2 and go
        // first, then b and c, then a. Rows of equal rank have no secondary order, so SQLite
        // decides which of them are removed.
        StringBuilder subquery = new StringBuilder("SELECT ROWID FROM ").append(TABLE_NAME).append(" ORDER BY CASE");
        for (int i = 0; i < eventTypeGroups.size(); i++) {
            subquery.append(" WHEN ");
            subquery.append(buildEventTypeWhere(eventTypeGroups.get(i)));
            subquery.append(" THEN ");
            subquery.append(i);
        }
        subquery.append(" ELSE ").append(eventTypeGroups.size()).append(" END DESC LIMIT ").append(countToRemove);
        return "DELETE FROM " + TABLE_NAME + " WHERE ROWID IN (" + subquery + ");";
    }

    /**
     * Deletes rows by _id, passing any throwable to handleError.
     */
    @Override
    public synchronized void delete(List<String> ids) {
        try {
            DatabaseHelper db = database.acquire();
            if (db != null) {
                db.execSql(buildDeleteByIdsSql(ids));
            }
            database.release();
        } catch (Throwable error) {
            StringBuilderFactory.newBuilder("Error: ").append(error.getLocalizedMessage());
            database.handleError(error);
        }
    }

    @VisibleForTesting
    public String getPruneOldestSql(long countToRemove) {
        // Selects the countToRemove earliest timestamps, so a count of 3 removes the three oldest
        // rows.
        String subquery = "SELECT ROWID FROM " + TABLE_NAME + " ORDER BY " + TIMESTAMP_COLUMN
                + " ASC LIMIT " + countToRemove;
        return "DELETE FROM " + TABLE_NAME + " WHERE ROWID IN (" + subquery + ");";
    }

    @Override
    public List<KeyTimestamp> getEntries() {
        // Returns one KeyTimestamp per row, holding its _id as text and its byte_size, oldest
        // first; unlike most readers here it is not synchronized.
        return readEventSizes(queryEventValues());
    }

    private String quote(String text) {
        // Wraps the text in single quotes after doubling any quotes inside it; null becomes
        // 'null'.
        return "'" + (text == null ? null : text.replace("'", "''")) + "'";
    }

    /**
     * A null cursor gives an empty list and rows lacking an id or size are skipped. Any error
     * gives null instead of a partial list, and the cursor is closed in every case.
     */
    private List<KeyTimestamp> readEventSizes(Cursor cursor) {
        ArrayList<KeyTimestamp> results = new ArrayList<>();
        if (cursor != null) {
            try {
                int idIdx = cursor.getColumnIndex(ID_COLUMN);
                int sizeIdx = cursor.getColumnIndex(BYTE_SIZE_COLUMN);

                while (cursor.moveToNext()) {
                    int id = -1;
                    int size = -1;
                    if (idIdx > -1) {
                        id = cursor.getInt(idIdx);
                    }
                    if (sizeIdx > -1) {
                        size = cursor.getInt(sizeIdx);
                    }

                    if (id >= 0 && size >= 0) {
                        results.add(new KeyTimestamp(Integer.toString(id), size));
                    }
                }
            } catch (Throwable error) {
                database.handleError(error);
                return null;
            } finally {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Fills name, version, row count and file size through setName, setLimit, setWindowMs and
     * setIntervalMs; errors are swallowed so statistics never stop pruning.
     */
    private void recordDatabaseStats(CacheConfig.Builder builder) {
        try {
            DatabaseHelper db = database.acquire();
            if (db != null) {
                builder.setName(db.getDatabaseName())
                        .setLimit(db.getVersion())
                        .setWindowMs(db.countRows(TABLE_NAME))
                        .setIntervalMs(db.getDatabaseSize());
                database.release();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public synchronized List<EventRecord2> getAll() {
        return readEvents(queryAllEvents());
    }

    /**
     * Each row becomes an EventRecord2 whose setKind gets the _id and setDuration gets the size. A
     * parse or read error sends the throwable to handleError and returns null, and the cursor is
     * closed in every case.
     */
    private List<EventRecord2> readEvents(Cursor cursor) {
        ArrayList<EventRecord2> results = new ArrayList<>();
        if (cursor != null) {
            try {
                int timestampIdx = cursor.getColumnIndex(TIMESTAMP_COLUMN);
                int textIdx = cursor.getColumnIndex(EVENT_VALUES_TEXT_COLUMN);
                int typeIdx = cursor.getColumnIndex(EVENT_TYPE_COLUMN);
                int idIdx = cursor.getColumnIndex(ID_COLUMN);
                int sizeIdx = cursor.getColumnIndex(BYTE_SIZE_COLUMN);

                while (cursor.moveToNext()) {
                    String source = null;
                    long timestamp = 0;
                    String text = null;
                    int id = -1;
                    JSONObject payload = null;
                    int size;

                    if (typeIdx > -1) {
                        source = cursor.getString(typeIdx);
                    }
                    if (timestampIdx > -1) {
                        timestamp = cursor.getLong(timestampIdx);
                    }
                    text = getNullableString(textIdx, cursor);
                    if (idIdx > -1) {
                        id = cursor.getInt(idIdx);
                    }
                    // The byte_size column is used only when the text is null; otherwise the size
                    // is the text's character count. queryAll's rows carry no byte_size column, so
                    // getAll takes the text length.
                    if (sizeIdx > -1 && text == null) {
                        size = cursor.getInt(sizeIdx);
                    } else {
                        size = text.length();
                    }

                    if (text != null) {
                        payload = new JSONObject(text);
                    }
                    results.add(new EventRecord2.EventRecordBuilder()
                            .setTimestamp(timestamp)
                            .setPayload(payload)
                            .setSource(source)
                            .setKind(id)
                            .setDuration((long) size)
                            .build());
                }
            } catch (Throwable error) {
                database.handleError(error);
                return null;
            } finally {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Both range callbacks drop and recreate the table, losing every stored event.
     */
    @Override
    public void onRangeRemoved(DatabaseHelper db, int operationType, int step) {
        resetTable(db);
    }

    /**
     * Keys are matched as _id values, and the results come back in timestamp order.
     */
    @Override
    public List<EventRecord2> getByKeys(List<String> keys) {
        return readEvents(queryEventsByTypes(keys));
    }

    /**
     * An empty list deletes every row; otherwise the rows whose event_type is listed are deleted.
     * Exceptions from the typed delete are not caught.
     */
    @Override
    public synchronized void save(List<String> types) {
        DatabaseHelper db = database.acquire();
        if (db != null) {
            if (types.isEmpty()) {
                clearAllEvents();
            } else {
                db.execSql(buildDeleteByTypesSql(types));
            }
        }
        database.release();
    }

    /**
     * Adds the row count and file size after pruning through setExpiryMs and setTimeoutMs; errors
     * are swallowed.
     */
    private void recordRowStats(CacheConfig.Builder builder) {
        try {
            DatabaseHelper db = database.acquire();
            if (db != null) {
                builder.setExpiryMs(db.countRows(TABLE_NAME)).setTimeoutMs(db.getDatabaseSize());
                database.release();
            }
        } catch (Throwable ignored) {
        }
    }

    public String toJsonString(JSONObject json) throws GeneralSecurityException {
        return json.toString();
    }

    /**
     * The drop runs before onLocationChanged recreates the table, so the new table starts empty.
     */
    private void resetTable(DatabaseHelper db) {
        try {
            db.execSql(DROP_TABLE_SQL);
            onLocationChanged(db);
        } catch (Throwable error) {
            database.handleError(error);
        }
    }

    /**
     * Replaces, or with null clears, the callback used by clear.
     */
    public void setReporter(ReportCallback callback) {
        reporter = callback;
    }

    /**
     * A plain CREATE TABLE, without IF NOT EXISTS, throws when the table already exists; that
     * error goes to handleError.
     */
    @Override
    public synchronized void onLocationChanged(DatabaseHelper db) {
        try {
            db.execSql(CREATE_TABLE_SQL);
        } catch (Throwable error) {
            database.handleError(error);
        }
    }

    @Override
    public void onRangeChanged(DatabaseHelper db, int operationType, int step) {
        resetTable(db);
    }
}
