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
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL;
    private static final String EMPTY = "";
    private static final boolean assertionsDisabled = true;

    static {
        CREATE_TABLE_SQL = StringBuilderFactory.newBuilder("CREATE TABLE ").append(PrefKeys.GEOFENCES.getTableName()).append("(").append(EMPTY).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").append("geofence_id").append(" TEXT, ").append(LATITUDE).append(" REAL, ").append(LONGITUDE).append(" REAL, ").append(RADIUS).append(" REAL, ").append(EXPIRATION_DATE).append(" INTEGER, ").append(TRANSITION_TYPES).append(" INTEGER, ").append(INITIAL_TRIGGER).append(" INTEGER, ").append(MONITORED_TRANSITION).append(" INTEGER, ").append(LOITERING_DELAY).append(" INTEGER, ").append(RESP_DELAY).append(" INTEGER,").append(LISTENER_NAME).append(" TEXT);").toString();
    }

    @VisibleForTesting
    public SafeDatabase helper;

    @VisibleForTesting
    public GeofenceStore(Context context, Thread.UncaughtExceptionHandler handler) {
        this(context, PrefKeys.GEOFENCES.getDatabaseName(), 1, handler);
    }

    @VisibleForTesting
    public GeofenceStore(Context context, String str, int i, Thread.UncaughtExceptionHandler handler) {
        this.helper = new SafeDatabase(context, str, null, i, handler);
        this.helper.addListener(this);
    }

    public static GeofenceStore getInstance(Context context, Thread.UncaughtExceptionHandler handler) {
        Callbacks.ContextCallback contextCallback = (Callbacks.ContextCallback) InstanceRegistry.get(GeofenceStore.class);
        if (contextCallback == null) {
            return new GeofenceStore(context, handler);
        }
        return (GeofenceStore) contextCallback.execute(context, handler);
    }

    private static Collection<SignalData> readGeofences(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("geofence_id");
            int columnIndex2 = cursor.getColumnIndex(LATITUDE);
            int columnIndex3 = cursor.getColumnIndex(LONGITUDE);
            int columnIndex4 = cursor.getColumnIndex(RADIUS);
            int columnIndex5 = cursor.getColumnIndex(EXPIRATION_DATE);
            int columnIndex6 = cursor.getColumnIndex(TRANSITION_TYPES);
            int columnIndex7 = cursor.getColumnIndex(INITIAL_TRIGGER);
            int columnIndex8 = cursor.getColumnIndex(MONITORED_TRANSITION);
            int columnIndex9 = cursor.getColumnIndex(LOITERING_DELAY);
            int columnIndex10 = cursor.getColumnIndex(RESP_DELAY);
            do {
                SignalData.SignalDataBuilder newBuilder = SignalData.newBuilder();
                newBuilder.setSessionId(cursor.getString(columnIndex));
                newBuilder.setLatitude(Double.valueOf(cursor.getDouble(columnIndex2)));
                newBuilder.setLongitude(Double.valueOf(cursor.getDouble(columnIndex3)));
                newBuilder.setAccuracy(Double.valueOf(cursor.getDouble(columnIndex4)));
                newBuilder.setTimestamp(Long.valueOf(cursor.getLong(columnIndex5)));
                newBuilder.setBatteryLevel(cursor.getInt(columnIndex6));
                newBuilder.setWifiCount(Integer.valueOf(cursor.getInt(columnIndex7)));
                newBuilder.setCellCount(Integer.valueOf(cursor.getInt(columnIndex8)));
                newBuilder.setSignalStrength(Integer.valueOf(cursor.getInt(columnIndex9)));
                newBuilder.setErrorCode(cursor.getInt(columnIndex10));
                arrayList.add(newBuilder.build());
            } while (cursor.moveToNext());
        }
        return arrayList;
    }

    // Doubles single quotes so every value stays inside its own SQL string literal.
    private static String joinEscaped(Iterable<?> values) {
        ArrayList<String> escaped = new ArrayList<>();
        for (Object value : values) {
            escaped.add(String.valueOf(value).replace("'", "''"));
        }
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

    public synchronized String getListenerName(String str) {
        String str2 = null;
        Cursor cursor = null;
        try {
            cursor = getDatabase().queryRaw(String.format("SELECT * FROM %s WHERE %s IN ('%s');", PrefKeys.GEOFENCES.getTableName(), "geofence_id", joinEscaped(Collections.singletonList(str))));
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(LISTENER_NAME);
                if (columnIndex >= 0) {
                    str2 = cursor.getString(columnIndex);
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
        return str2;
    }

    public synchronized void deleteAll(Collection<SignalData> collection) {
        try {
            DatabaseHelper database = getDatabase();
            database.startTransaction();
            database.execSql(String.format("DELETE FROM %s WHERE %s IN ('%s');", PrefKeys.GEOFENCES.getTableName(), "geofence_id", joinEscaped(GeofenceUtils.extractRequestIds(collection))));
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
    public Map<String, Collection<String>> getListenerMap(Collection<String> collection) {
        HashMap hashMap = new HashMap();
        for (String str : collection) {
            String listenerName = getListenerName(str);
            if (listenerName != null) {
                if (!hashMap.containsKey(listenerName)) {
                    hashMap.put(listenerName, new ArrayList());
                }
                ((Collection) hashMap.get(listenerName)).add(str);
            }
        }
        return hashMap;
    }

    public synchronized Collection<SignalData> getByGeofenceIds(Collection<String> collection) {
        return queryGeofences("geofence_id", collection);
    }

    public synchronized Collection<SignalData> getByListenerName(String str) {
        return queryGeofences(LISTENER_NAME, Collections.singletonList(str));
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
    public void onRangeChanged(DatabaseHelper database, int i, int i2) {
        try {
            database.execSql("DROP TABLE IF EXISTS " + PrefKeys.GEOFENCES.getTableName());
            onLocationChanged(database);
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    @Override
    public void onRangeRemoved(DatabaseHelper database, int i, int i2) {
        try {
            database.execSql("DROP TABLE IF EXISTS " + PrefKeys.GEOFENCES.getTableName());
            onLocationChanged(database);
        } catch (Throwable th) {
            this.helper.handleError(th);
        }
    }

    private Collection<SignalData> queryGeofences(String str, Collection<?> collection) {
        Cursor cursor = null;
        Collection<SignalData> collection2 = null;
        try {
            cursor = getDatabase().queryRaw(String.format("SELECT * FROM %s WHERE %s IN ('%s');", PrefKeys.GEOFENCES.getTableName(), str, joinEscaped(collection)));
            if (cursor.moveToFirst()) {
                collection2 = readGeofences(cursor);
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
        return collection2 == null ? new ArrayList() : collection2;
    }

    public synchronized void saveAll(Collection<SignalData> collection, String str) {
        try {
            DatabaseHelper database = getDatabase();
            database.startTransaction();
            for (SignalData signalData : collection) {
                ContentValues contentValues = toContentValues(signalData);
                contentValues.put(LISTENER_NAME, str);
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
