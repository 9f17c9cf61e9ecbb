/*
 * Static helpers for geofencing. They turn transition bit masks into readable names, collect
 * request ids from SignalData records or from triggering Play services Geofence objects, and check
 * whether a SignalData record is usable. That check chains FeatureFlags checks with a local range
 * check and reports any thrown failure as false instead of letting it propagate.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GeofenceUtils {
    private static final String TAG = com.alvotia.core.LogTags.tagFor(GeofenceUtils.class);

    private GeofenceUtils() {
    }

    /**
     * Transitions are bit flags, with 1 for enter, 2 for exit and 4 for dwell. Combined values map
     * to joined names, so 5 (1|4) gives "Enter|Dwell", and anything outside 0..7 is unrecognized.
     */
    public static String transitionToString(int transition) {
        if (transition == 0) {
            return "None";
        }
        if (transition == 1) {
            return "Enter";
        }
        if (transition == 2) {
            return "Exit";
        }
        if (transition == 4) {
            return "Dwell";
        }
        switch (transition) {
            case 3:
                return "Enter|Exit";
            case 5:
                return "Enter|Dwell";
            case 6:
                return "Exit|Dwell";
            case 7:
                return "Enter|Exit|Dwell";
            default:
                return "Unrecognized Transition";
        }
    }

    /**
     * Adds one entry per record in iteration order, keeping duplicate and null session ids.
     */
    public static List<String> extractRequestIds(Collection<SignalData> data) {
        ArrayList<String> requestIds = new ArrayList<>();
        for (SignalData location : data) {
            requestIds.add(location.getSessionId());
        }
        return requestIds;
    }

    /**
     * A null list gives an empty list. Geofences whose reader yields a null request id are
     * dropped, so the result can be shorter than the input.
     */
    public static List<String> getGeofenceIds(List<Geofence> triggeringGeofences) {
        if (triggeringGeofences == null) {
            return new ArrayList<>();
        }
        ArrayList<String> ids = new ArrayList<>();
        for (Geofence geofence : triggeringGeofences) {
            String requestId = new RequestIdReader(geofence).fetchRequestId();
            if (requestId != null) {
                ids.add(requestId);
            }
        }
        return ids;
    }

    /**
     * Accepts values in [-range, range] inclusive, so latitude 90.0 passes and 90.1 throws; null
     * always throws.
     */
    private static void validateRange(Double value, double range, String tag) {
        if (value == null || value.doubleValue() < (-range) || value.doubleValue() > range) {
            throw new IllegalArgumentException("Argument '" + tag + "' should be non null and between -" + range + " and +" + range + " inclusive");
        }
    }

    @VisibleForTesting
    public static boolean hasFlag(int flags, int flag) {
        // True only if every bit of flag is set in flags. For flags 6, flag 4 gives true and flag
        // 1 gives false; flag 0 always gives true.
        return (flags & flag) == flag;
    }

    public static boolean isValidGeofence(Context context, @NonNull SignalData location) {
        try {
            FeatureFlags.checkNotEmpty(location.getSessionId());
            FeatureFlags.checkPositive(location.getBatteryLevel());
            validateRange(location.getLatitude(), 90.0d, "Latitude");
            validateRange(location.getLongitude(), 180.0d, "Longitude");
            FeatureFlags.checkPositiveDouble(location.getAccuracy());
            // The battery level is read as a bit mask here. Signal strength is checked only when
            // bit 4 is set, as in 5 or 7 but not 3.
            if (hasFlag(location.getBatteryLevel().intValue(), 4)) {
                FeatureFlags.checkNonNegative(location.getSignalStrength());
            }
            FeatureFlags.checkNonNegative(location.getTimestamp());
            FeatureFlags.checkNullableNonNegative(location.getErrorCode());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
