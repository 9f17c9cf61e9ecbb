package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import com.alvotia.core.LocalStorage.PrefsBucket;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store for the next alarm timestamp and the alarm map.
 *
 * The stored values are cleared when the elapsed clock went back, as after a device reboot.
 */
public class AlarmStore {

    private static final String TAG = LogTags.tagFor(AlarmStore.class);

    @VisibleForTesting
    public static final String LAST_ELAPSED_KEY = "db_last_elapsed_time";
    @VisibleForTesting
    public static final String NEXT_ALARM_KEY = "db_next_alarm_ts";
    @VisibleForTesting
    public static final String ALARM_MAP_KEY = "db_alarm_map";

    public AlarmStore(Context appContext) {
        // Initialize the application context holder.
        AppContextHolder.init(appContext);
    }

    /**
     * Refreshes the current clock so it won't fire the alarm after device reboot.
     */
    private void syncClock() {
        if (isClockReset()) {
            clear();
        }
        saveLastElapsed(SystemClock.elapsedRealtime());
    }

    private long getLastElapsedTime() {
        return getPrefs().getLong(LAST_ELAPSED_KEY, 0);
    }

    private PrefsBucket getPrefs() {
        PrefsBucket result;
        try {
            result = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.AlarmStore.getName());
        } catch (IllegalArgumentException e) {
            result = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.AlarmStore.getName());
        }

        return result;
    }

    private boolean isClockReset() {
        long lastElapsedTime = getLastElapsedTime();
        return SystemClock.elapsedRealtime() < lastElapsedTime;
    }

    /**
     * Returns next alarm timestamp.
     *
     * @return A timestamp representing the next alarm that is scheduled.
     */
    public long getNextAlarmTs() {
        syncClock();
        return getPrefs().getLong(NEXT_ALARM_KEY, 0);
    }

    public Map<String, OrderedSample> getAlarmMap() {
        syncClock();

        Map<String, OrderedSample> result;
        PrefsBucket prefs = getPrefs();
        try {
            String jsonStr = prefs.getString(ALARM_MAP_KEY);

            if (jsonStr != null) {
                result = new EntryMap(new JSONObject(jsonStr)).toMap();
            } else {
                result = new HashMap<>();
            }
        } catch (JSONException | SerializationException e) {
            prefs.remove(ALARM_MAP_KEY).commit();
            result = new HashMap<>();
        }

        return result;
    }

    /**
     * Clears the underlying storage.
     */
    public void clear() {
        getPrefs().clearAndSave();
    }

    private void saveLastElapsed(long timestamp) {
        getPrefs().putLong(LAST_ELAPSED_KEY, timestamp).commit();
    }

    /**
     * Sets next alarm timestamp.
     *
     * @param ts the next alarm timestamp.
     */
    public void setNextAlarmTs(long ts) {
        syncClock();
        getPrefs().putLong(NEXT_ALARM_KEY, ts).commit();
    }

    /**
     * Stores the alarm map.
     *
     * @param map The mapping between a data sampler key and the next alarm time for it.
     */
    public void setAlarmMap(Map<String, OrderedSample> map) {
        syncClock();
        PrefsBucket prefs = getPrefs();
        try {
            prefs.putString(ALARM_MAP_KEY, new EntryMap(map).toJson().toString()).commit();
        } catch (SerializationException e) {
            prefs.remove(ALARM_MAP_KEY).commit();
        }
    }

}
