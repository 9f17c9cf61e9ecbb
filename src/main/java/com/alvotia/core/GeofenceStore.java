/*
 * Persists geofences as rows of one SQLite table reached through SafeDatabase, storing each
 * geofence as a SignalData whose fields are reused for geofence columns (session id as
 * geofence_id, accuracy as radius, timestamp as expiration date, and so on). Each data method
 * acquires a DatabaseHelper through getDatabase, does its work, releases the helper, and passes
 * any Throwable to helper.handleError. The store registers itself as the helper's listener, so
 * table creation and rebuild run through its callbacks. Rows saved together share a listener name,
 * which supports lookup by listener and grouping ids by listener.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.didi.security.external.StringBuilderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GeofenceStore implements LocationListener2 {

    /**
     * Column names used by the schema, by toContentValues and by readGeofences; renaming one here
     * changes all three at once.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String RADIUS = "radius";
    public static final String EXPIRATION_DATE = "expiration_date";
    public static final String TRANSITION_TYPES = "transition_types";
    public static final String INITIAL_TRIGGER = "initial_trigger";
    public static final String MONITORED_TRANSITION = "monitored_transition";
    public static final String LOITERING_DELAY = "loitering_delay";
    public static final String RESP_DELAY = "resp_delay";
    public static final String GEOFENCE_ID = "geofence_id";
    public static final String LISTENER_NAME = "listener_name";
    /**
     * Schema version the two-argument constructor passes to SafeDatabase.
     */
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL;
    private static final String EMPTY = "";
    /**
     * Being the constant true, the null assertion in getDatabase never fires; the check that does
     * run there is FeatureFlags.checkNotNull on the inner database.
     */
    private static final boolean assertionsDisabled = true;

    static {
        // Builds the table: an autoincrement _id key, geofence_id and listener_name as TEXT,
        // coordinates and radius as REAL, the rest as INTEGER. geofence_id has no unique
        // constraint, so saving one id twice stores two rows.
        CREATE_TABLE_SQL = StringBuilderFactory.newBuilder("CREATE TABLE ").append(PrefKeys.GEOFENCES.getTableName()).append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").append("geofence_id").append(" TEXT, ").append(LATITUDE).append(" REAL, ").append(LONGITUDE).append(" REAL, ").append(RADIUS).append(" REAL, ").append(EXPIRATION_DATE).append(" INTEGER, ").append(TRANSITION_TYPES).append(" INTEGER, ").append(INITIAL_TRIGGER).append(" INTEGER, ").append(MONITORED_TRANSITION).append(" INTEGER, ").append(LOITERING_DELAY).append(" INTEGER, ").append(RESP_DELAY).append(" INTEGER,").append(LISTENER_NAME).append(" TEXT);").toString();
    }

    /**
     * Owns the connection lifecycle; every acquire through getDatabase must be matched by release.
     */
    @VisibleForTesting
    public SafeDatabase helper;

    @VisibleForTesting
    public GeofenceStore(Context context, Thread.UncaughtExceptionHandler handler) {
        this(context, PrefKeys.GEOFENCES.getDatabaseName(), DB_VERSION, handler);
    }

    @VisibleForTesting
    public GeofenceStore(Context context, String dbName, int version, Thread.UncaughtExceptionHandler handler) {
        this.helper = new SafeDatabase(context, dbName, null, version, handler);
        // Registering the store lets the helper call onLocationChanged, onRangeChanged and
        // onRangeRemoved, which create or rebuild the table.
        this.helper.addListener(this);
    }

    /**
     * If a ContextCallback is registered for this class in InstanceRegistry it supplies the
     * instance; otherwise each call builds a fresh store, so this is not a singleton.
     */
    public static GeofenceStore getInstance(Context context, Thread.UncaughtExceptionHandler handler) {
        Callbacks.ContextCallback contextCallback = (Callbacks.ContextCallback) InstanceRegistry.get(GeofenceStore.class);
        if (contextCallback == null) {
            return new GeofenceStore(context, handler);
        }
        return (GeofenceStore) contextCallback.execute(context, handler);
    }

    /**
     * Rewinds with moveToFirst, so it reads every row regardless of where the cursor was, and
     * returns an empty list when there are none. Column indexes are looked up once before the
     * loop; listener_name is not read back into SignalData.
     */
    private static Collection<SignalData> readGeofences(Cursor cursor) {
        ArrayList geofences = new ArrayList();
        if (cursor.moveToFirst()) {
            int geofenceIdIndex = cursor.getColumnIndex("geofence_id");
            int latitudeIndex = cursor.getColumnIndex(LATITUDE);
            int longitudeIndex = cursor.getColumnIndex(LONGITUDE);
            int radiusIndex = cursor.getColumnIndex(RADIUS);
            int expirationDateIndex = cursor.getColumnIndex(EXPIRATION_DATE);
            int transitionTypesIndex = cursor.getColumnIndex(TRANSITION_TYPES);
            int initialTriggerIndex = cursor.getColumnIndex(INITIAL_TRIGGER);
            int monitoredTransitionIndex = cursor.getColumnIndex(MONITORED_TRANSITION);
            int loiteringDelayIndex = cursor.getColumnIndex(LOITERING_DELAY);
            int respDelayIndex = cursor.getColumnIndex(RESP_DELAY);
            do {
                SignalData.SignalDataBuilder builder = SignalData.newBuilder();
                builder.setSessionId(cursor.getString(geofenceIdIndex));
                builder.setLatitude(Double.valueOf(cursor.getDouble(latitudeIndex)));
                builder.setLongitude(Double.valueOf(cursor.getDouble(longitudeIndex)));
                builder.setAccuracy(Double.valueOf(cursor.getDouble(radiusIndex)));
                builder.setTimestamp(Long.valueOf(cursor.getLong(expirationDateIndex)));
                builder.setBatteryLevel(cursor.getInt(transitionTypesIndex));
                builder.setWifiCount(Integer.valueOf(cursor.getInt(initialTriggerIndex)));
                builder.setCellCount(Integer.valueOf(cursor.getInt(monitoredTransitionIndex)));
                builder.setSignalStrength(Integer.valueOf(cursor.getInt(loiteringDelayIndex)));
                builder.setErrorCode(cursor.getInt(respDelayIndex));
                geofences.add(builder.build());
            } while (cursor.moveToNext());
        }
        return geofences;
    }

    // Doubles single quotes so every value stays inside its own SQL string literal.
    private static String joinEscaped(Iterable<?> values) {
        ArrayList<String> escaped = new ArrayList<>();
        for (Object value : values) {
            escaped.add(String.valueOf(value).replace("'", "''"));
        }
        // Example: values a and O'Hare give a', 'O''Hare, which callers wrap as IN ('a',
        // 'O''Hare'). A null element becomes the text null through String.valueOf.
        return TextUtils.join("', '", escaped);
    }

    @VisibleForTesting
    public static ContentValues toContentValues(SignalData signalData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("geofence_id", signalData.getSessionId());
        contentValues.put(LATITUDE, signalData.getLatitude());
        contentValues.put(LONGITUDE, signalData.getLongitude());
        contentValues.put(RADIUS, signalData.getAccuracy());
        contentValues.put(EXPIRATION_DATE, signalData.getTimestamp());
        contentValues.put(TRANSITION_TYPES, signalData.getBatteryLevel());
        contentValues.put(INITIAL_TRIGGER, signalData.getWifiCount());
        contentValues.put(MONITORED_TRANSITION, signalData.getCellCount());
        contentValues.put(LOITERING_DELAY, signalData.getSignalStrength());
        contentValues.put(RESP_DELAY, signalData.getErrorCode());
        return contentValues;
    }

    @VisibleForTesting
    public synchronized void clear() {
        try {
            getDatabase().deleteAll(PrefKeys.GEOFENCES.getTableName());
            this.helper.release();
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    @VisibleForTesting
    public DatabaseHelper getDatabase() {
        DatabaseHelper acquire = this.helper.acquire();
        if (!assertionsDisabled && acquire == null) {
            throw new AssertionError();
        }
        FeatureFlags.checkNotNull(acquire.getDatabase());
        return acquire;
    }

    /**
     * Returns the listener name from the first row with this id, or null when no row matches, the
     * column is absent, or a handled error occurs. With duplicate rows only the first row's name
     * counts.
     */
    public synchronized String getListenerName(String geofenceId) {
        String listenerName = null;
        Cursor cursor = null;
        try {
            cursor = getDatabase().queryRaw(String.format("SELECT * FROM %s WHERE %s IN ('%s');", PrefKeys.GEOFENCES.getTableName(), "geofence_id", joinEscaped(Collections.singletonList(geofenceId))));
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(LISTENER_NAME);
                if (columnIndex >= 0) {
                    listenerName = cursor.getString(columnIndex);
                }
            }
        } catch (Throwable th) {
            try {
                this.helper.handleError(th);
            } catch (Throwable th2) {
                if (cursor != null) {
                    cursor.close();
                }
                this.helper.release();
                throw th2;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        this.helper.release();
        return listenerName;
    }

    /**
     * Removes, in one transaction, every row whose geofence_id is among the ids
     * GeofenceUtils.extractRequestIds returns for the given geofences, duplicate rows included.
     */
    public synchronized void deleteAll(Collection<SignalData> geofences) {
        try {
            DatabaseHelper database = getDatabase();
            database.startTransaction();
            database.execSql(String.format("DELETE FROM %s WHERE %s IN ('%s');", PrefKeys.GEOFENCES.getTableName(), "geofence_id", joinEscaped(GeofenceUtils.extractRequestIds(geofences))));
            database.markTransactionSuccessful();
            database.endTransaction();
            this.helper.release();
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    @NonNull
    public synchronized Collection<SignalData> getAll() {
        Cursor cursor = null;
        Collection<SignalData> collection = null;
        try {
            cursor = getDatabase().queryAll(PrefKeys.GEOFENCES.getTableName());
            collection = readGeofences(cursor);
        } catch (Throwable th) {
            try {
                this.helper.handleError(th);
            } catch (Throwable th2) {
                if (cursor != null) {
                    cursor.close();
                }
                this.helper.release();
                throw th2;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        this.helper.release();
        return collection == null ? new ArrayList() : collection;
    }

    @VisibleForTesting(otherwise = 3)
    public Map<String, Collection<String>> getListenerMap(Collection<String> geofenceIds) {
        HashMap hashMap = new HashMap();
        for (String geofenceId : geofenceIds) {
            String listenerName = getListenerName(geofenceId);
            if (listenerName != null) {
                if (!hashMap.containsKey(listenerName)) {
                    hashMap.put(listenerName, new ArrayList());
                }
                ((Collection) hashMap.get(listenerName)).add(geofenceId);
            }
        }
        return hashMap;
    }

    public synchronized Collection<SignalData> getByGeofenceIds(Collection<String> geofenceIds) {
        // Matches any of the given ids; an empty result is an empty list, not null.
        return queryGeofences("geofence_id", geofenceIds);
    }

    public synchronized Collection<SignalData> getByListenerName(String listenerName) {
        // Returns every geofence saved under this listener name by saveAll.
        return queryGeofences(LISTENER_NAME, Collections.singletonList(listenerName));
    }

    @Override
    public synchronized void onLocationChanged(DatabaseHelper database) {
        try {
            database.execSql(CREATE_TABLE_SQL);
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    @Override
    public void onRangeChanged(DatabaseHelper database, int start, int end) {
        try {
            database.execSql("DROP TABLE IF EXISTS " + PrefKeys.GEOFENCES.getTableName());
            // Must follow the drop, since CREATE TABLE fails while the old table still exists.
            onLocationChanged(database);
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    @Override
    public void onRangeRemoved(DatabaseHelper database, int start, int end) {
        try {
            database.execSql("DROP TABLE IF EXISTS " + PrefKeys.GEOFENCES.getTableName());
            onLocationChanged(database);
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    /**
     * The column name goes into the SQL unescaped, so callers pass only the geofence_id and
     * listener_name constants; only the values are escaped by joinEscaped.
     */
    private Collection<SignalData> queryGeofences(String column, Collection<?> values) {
        Cursor cursor = null;
        Collection<SignalData> geofences = null;
        try {
            cursor = getDatabase().queryRaw(String.format("SELECT * FROM %s WHERE %s IN ('%s');", PrefKeys.GEOFENCES.getTableName(), column, joinEscaped(values)));
            if (cursor.moveToFirst()) {
                geofences = readGeofences(cursor);
            }
        } catch (Throwable th) {
            try {
                this.helper.handleError(th);
            } catch (Throwable th2) {
                if (cursor != null) {
                    cursor.close();
                }
                this.helper.release();
                throw th2;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        this.helper.release();
        // Substitutes an empty list when no row matched or a handled error occurred.
        return geofences == null ? new ArrayList() : geofences;
    }

    /**
     * Inserts every geofence tagged with listenerName in one transaction, without removing
     * existing rows for the same ids.
     */
    public synchronized void saveAll(Collection<SignalData> geofences, String listenerName) {
        try {
            DatabaseHelper database = getDatabase();
            database.startTransaction();
            for (SignalData signalData : geofences) {
                ContentValues contentValues = toContentValues(signalData);
                // Added here because toContentValues does not carry the listener name.
                contentValues.put(LISTENER_NAME, listenerName);
                database.insert(PrefKeys.GEOFENCES.getTableName(), contentValues);
            }
            database.markTransactionSuccessful();
            database.endTransaction();
            this.helper.release();
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }
}
