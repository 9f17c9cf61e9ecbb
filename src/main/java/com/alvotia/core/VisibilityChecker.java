/*
 * Static checks that combine three gates: the Severity.DEFAULT switch, a geofencing-availability
 * result from PlayServices cached in a static field, and the ServiceLocator toggle. After the
 * first lookup, the geofencing result is reused rather than queried again.
 */
package com.alvotia.core;

import android.content.Context;

public class VisibilityChecker {
    private static final String TAG = LogTags.tagFor(VisibilityChecker.class);
    private static Boolean cachedResult = null;

    public static boolean isEnabledWithFeatures(Context context) {
        return isEnabled(context) && ServiceLocator.getToggle().isEnabled();
    }

    public static boolean isEnabledWithServices(Context context) {
        return isEnabledWithFeatures(context) && ServiceLocator.getToggle().isEnabled();
    }

    /**
     * This stores the result in cachedResult and also returns it, and isEnabled assigns that same
     * value again.
     */
    private static boolean checkAndCache(Context context) {
        if (PlayServices.hasGeofencing(context)) {
            cachedResult = Boolean.TRUE;
            return true;
        } else {
            cachedResult = Boolean.FALSE;
            return false;
        }
    }

    /**
     * Severity.DEFAULT is checked on every call before the cache is consulted, so switching it off
     * takes effect immediately, even after a cached true.
     */
    public static boolean isEnabled(Context context) {
        if (!Severity.DEFAULT.isEnabled()) {
            return false;
        }
        // The null check is repeated inside the class lock, so threads that race past the first
        // check do not each run the PlayServices lookup.
        if (cachedResult == null) {
            synchronized(VisibilityChecker.class) {
                if (cachedResult == null) {
                    cachedResult = checkAndCache(context);
                }
            }
        }
        return cachedResult.booleanValue();
    }
}
