/*
 * Persists three time readings, elapsed time, system clock and server time, in the TIME_SYNC
 * preferences bucket and reads them back as a LongTriple in that first, second, third order.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class TimeStore {

    public static final String systemTimeMillisKey = "system_time_millis";
    private static final String elapsedTimeKey = "system_elapsed_time";
    private static final String serverTimeField = "server_time_field";

    public TimeStore(Context context) {
        // Sets the app context that getPrefs reads, so a TimeStore must be constructed before its
        // methods are used.
        AppContextHolder.init(context);
    }

    // A lookup rejected with IllegalArgumentException is tried once more.
    private LocalStorage.PrefsBucket getPrefs(){
        try{
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.TIME_SYNC.getName());
        }catch (IllegalArgumentException e){
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.TIME_SYNC.getName());
        }
    }

    @NonNull
    public LongTriple getTimes() {
        try{
            long systemElapsedTime = getPrefs().getLong(elapsedTimeKey, 0L);
            // Keys never written read as 0, so a store with nothing saved yields a triple of
            // zeros.
            long systemTimeMillis = getPrefs().getLong(systemTimeMillisKey, 0L);
            long serverTime = getPrefs().getLong(serverTimeField, 0L);
            return new LongTriple(systemElapsedTime, systemTimeMillis, serverTime);
        }catch (IllegalArgumentException e){
            // When a stored value cannot be read as a long, the whole bucket is cleared so later
            // reads start from zeros, and an empty triple is returned.
            getPrefs().clearAndSave();
            return LongTriple.empty();
        }
    }

    public void saveTimes(@NonNull LongTriple timeTriple) {
        // All three values are written in one edit and committed together.
        getPrefs()
                .putLong(elapsedTimeKey, timeTriple.getFirst())
                .putLong(systemTimeMillisKey, timeTriple.getSecond())
                .putLong(serverTimeField, timeTriple.getThird())
                .commit();
    }

}
