// Stand-in for the analytics SDK's tracker: records through the Omega stand-in.
package com.didichuxing.omega.sdk.analysis;

import android.util.Log;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public class Tracker {

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, label, attrs);
    }

    public static void trackError(String key, Throwable error) {
        Omega.trackError(key, error.getClass().getName(), error.getMessage(), Log.getStackTraceString(error), null);
    }
}
