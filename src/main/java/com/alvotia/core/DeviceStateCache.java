/*
 * Caches the device's power and location-provider state in a local preference bucket and tells
 * callers when that cache is stale or no longer matches the live device. The refresh methods read
 * live values, store them as JSON strings and then stamp each one with
 * SystemClock.elapsedRealtime(). hasChanged compares fresh reads against the decoded cache, and
 * isExpired checks the two stamps against an interval. Every access goes through getPreferences(),
 * which looks the bucket up anew using the application context the constructor passed to
 * AppContextHolder.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStateCache implements SessionSource {
    private static final String tag = LogTags.tagFor(DeviceStateCache.class);

    public DeviceStateCache(Context context) {
        AppContextHolder.init(context);
    }

    private void commit() {
        getPreferences().clearAndSave();
    }

    private Status readPowerState() {
        PowerManager powerManager = ServiceLocator.getPowerManager();
        boolean powerSaveMode = powerManager.isPowerSaveMode();
        // -1 when the idle state is not available, otherwise 1 or 0
        return new Status(powerManager.isIdleModeSupported() ? powerManager.isDeviceIdleMode() ? 1 : 0 : -1, powerSaveMode);
    }

    private FlagPair readLocationState() {
        LocationManagerWrapper locationManager = ServiceLocator.getLocationManagerWrapper();
        // The first flag is for the "gps" provider and the second for "network", in that order.
        return new FlagPair(locationManager.isProviderEnabled("gps"), locationManager.isProviderEnabled("network"));
    }

    @VisibleForTesting
    public FlagPair readCachedLocation() {
        LocalStorage.PrefsBucket preferences = getPreferences();
        String key = PrefKeys.DeviceState.locationKey();
        FlagPair flagPair = null;
        String string = preferences.getString(key, null);
        // Returns null both when nothing was stored and when the stored text fails to parse, so
        // callers cannot tell those cases apart; unlike readCachedPower, a parse failure here
        // leaves the bucket untouched.
        if (string != null) {
            try {
                flagPair = FlagsPayload.parse(new JSONObject(string));
            } catch (JSONException | SerializationException e) {
                // an unreadable cached value counts as absent
            }
        }
        return flagPair;
    }

    @VisibleForTesting
    public long readLocationTimestamp() {
        // Reads 0 when no stamp was ever saved.
        return getPreferences().getLong(PrefKeys.DeviceState.locationTimestampKey(), 0L);
    }

    @VisibleForTesting
    public Status readCachedPower() {
        LocalStorage.PrefsBucket preferences = getPreferences();
        String key = PrefKeys.DeviceState.powerKey();
        Status status = null;
        String string = preferences.getString(key, null);
        if (string != null) {
            try {
                status = FlagsConfig.decode(new JSONObject(string));
            } catch (JSONException | SerializationException e) {
                // commit() acts on the whole bucket from getPreferences(), not just the power key,
                // so the location entries held in that bucket share its effect.
                commit();
                return status;
            }
        }
        return status;
    }

    @Override // com.alvotia.core.SessionSource
    @NonNull
    public Status refreshPowerState() {
        Status powerState = readPowerState();
        // The value is written before its stamp; if encoding fails, savePower falls back to
        // commit() and the stamp is still written with the current time.
        savePower(powerState);
        savePowerTimestamp(SystemClock.elapsedRealtime());
        return powerState;
    }

    @Override // com.alvotia.core.SessionSource
    @NonNull
    public FlagPair refreshLocation() {
        FlagPair locationState = readLocationState();
        saveLocation(locationState);
        saveLocationTimestamp(SystemClock.elapsedRealtime());
        return locationState;
    }

    @VisibleForTesting
    public LocalStorage.PrefsBucket getPreferences() {
        return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.DeviceState.bucketName());
    }

    @VisibleForTesting
    public long readPowerTimestamp() {
        return getPreferences().getLong(PrefKeys.DeviceState.powerTimestampKey(), 0L);
    }

    @VisibleForTesting
    public void saveLocationTimestamp(long timestamp) {
        getPreferences().putLong(PrefKeys.DeviceState.locationTimestampKey(), timestamp).commit();
    }

    private void saveLocation(FlagPair flagPair) {
        try {
            getPreferences().putString(PrefKeys.DeviceState.locationKey(), FlagsPayload.toJson(flagPair).toString()).commit();
        } catch (SerializationException e) {
            commit();
        }
    }

    @VisibleForTesting
    public void savePowerTimestamp(long timestamp) {
        getPreferences().putLong(PrefKeys.DeviceState.powerTimestampKey(), timestamp).commit();
    }

    @Override // com.alvotia.core.SessionSource
    public boolean hasChanged() {
        // A cached value that is missing or undecodable comes back as null, and under the equals
        // contract a live value never equals null, so that counts as a change. The || stops after
        // a power difference and skips the location read.
        return !readPowerState().equals(readCachedPower()) || !readLocationState().equals(readCachedLocation());
    }

    private void savePower(Status status) {
        try {
            getPreferences().putString(PrefKeys.DeviceState.powerKey(), FlagsConfig.encode(status).toString()).commit();
        } catch (SerializationException e) {
            commit();
        }
    }

    @Override // com.alvotia.core.SessionSource
    public boolean isExpired(long interval) {
        // Stamps are milliseconds since boot and read as 0 when absent; after a reboot a stored
        // stamp can be larger than the current clock. The cache counts as expired when any of the
        // four TimeUtils2 checks on either stamp is true.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long readPowerTimestamp = readPowerTimestamp();
        long readLocationTimestamp = readLocationTimestamp();
        return TimeUtils2.isBefore(readPowerTimestamp, elapsedRealtime) || TimeUtils2.isIntervalElapsed(readPowerTimestamp, elapsedRealtime, interval) || TimeUtils2.isBefore(readLocationTimestamp, elapsedRealtime) || TimeUtils2.isIntervalElapsed(readLocationTimestamp, elapsedRealtime, interval);
    }
}
