package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobStorage {

    private static final String TAG = LogTags.tagFor(JobStorage.class);

    @VisibleForTesting
    public static final String lastElapsedTimeKey = "last_elapsed_time";
    @VisibleForTesting
    public static final String nextJobTimeKey = "next_job_ts";
    @VisibleForTesting
    public static final String jobsMapKey = "jobs_map";
    @VisibleForTesting
    public static final String agelessJobsKey = "ageless_jobs";

    public JobStorage(Context ctx) {
        AppContextHolder.init(ctx);
    }

    private LocalStorage.PrefsBucket getStore() {
        LocalStorage.PrefsBucket store;
        try {
            store = LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(PrefKeys.JOB_BUCKET.getName());
        } catch (IllegalArgumentException e) {
            store = LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(PrefKeys.JOB_BUCKET.getName());
        }
        return store;
    }

    private void resetIfRebooted() {
        if (isRebooted()) {
            clear();
        }
    }

    private long getLastElapsedTime(){
        return getStore().getLong(lastElapsedTimeKey, 0L);
    }

    private void saveLastElapsedTime(long ts) {
        getStore().putLong(lastElapsedTimeKey, ts).commit();
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    @NonNull
    public Map<String, SequencedEntry> getJobs() {
        LocalStorage.PrefsBucket store = getStore();
        try {
            String jsonJobsMap = store.getString(jobsMapKey);
            if (jsonJobsMap != null) {
                return (new ConfigMap(new JSONObject(jsonJobsMap))).toMap();
            }
        } catch (JSONException e) {
            store.remove(jobsMapKey).commit();
        } catch (SerializationException e) {
            store.remove(jobsMapKey).commit();
        }

        return new HashMap<>();
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    public void saveJobs(@NonNull Map<String, SequencedEntry> jobs) {
        LocalStorage.PrefsBucket store = getStore();
        try {
            store.putString(jobsMapKey, (new ConfigMap(jobs)).toJson().toString()).commit();
        } catch (SerializationException e) {
            store.remove(jobsMapKey).commit();
        }
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    @NonNull
    public Map<String, SequencedEntry> getAgelessJobs() {
        LocalStorage.PrefsBucket store = getStore();
        try {
            String jsonJobsMap = store.getString(agelessJobsKey);
            if (jsonJobsMap != null) {
                return (new ConfigMap(new JSONObject(jsonJobsMap))).toMap();
            }
        } catch (JSONException e) {
            store.remove(agelessJobsKey).commit();
        } catch (SerializationException e) {
            store.remove(agelessJobsKey).commit();
        }

        return new HashMap<>();
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    public void saveAgelessJobs(@NonNull Map<String, SequencedEntry> jobs) {
        LocalStorage.PrefsBucket store = getStore();
        try {
            store.putString(agelessJobsKey, (new ConfigMap(jobs)).toJson().toString()).commit();
        } catch (SerializationException e) {
            store.remove(agelessJobsKey).commit();
        }
    }

    public long getNextJobTime() {
        resetIfRebooted();

        return getStore().getLong(nextJobTimeKey, 0L);
    }

    public void setNextJobTime(long ts) {
        resetIfRebooted();

        getStore().putLong(nextJobTimeKey, ts).commit();
    }

    // Elapsed realtime going backwards means the device restarted since the last check
    public boolean isRebooted() {
        long lastElapsedTime = getLastElapsedTime();
        long currentElapsedTime = SystemClock.elapsedRealtime();
        saveLastElapsedTime(currentElapsedTime);
        return lastElapsedTime > currentElapsedTime;
    }

    public void clear() {
        getStore().clearAndSave();
    }
}
