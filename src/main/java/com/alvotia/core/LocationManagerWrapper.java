/*
 * Declares the location-manager operations the rest of the code calls, so a real manager or a
 * substitute can stand behind it: continuous, pending-intent and single-shot update requests, the
 * last known position, provider state checks and listener removal.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

public interface LocationManagerWrapper {
    void requestLocationUpdates(String provider,
        long minTime,
        float minDistance,
        LocationListener listener,
        Looper looper
    );

    boolean requestLocationUpdatesPending(String provider, PendingIntent pendingIntent);

    boolean requestSingleUpdate(String provider, LocationListener listener, Looper looper);

    Location getLastKnownLocation(String provider);

    boolean isNetworkEnabled();

    boolean isGpsEnabled();

    boolean isProviderEnabled(String provider);

    void removeUpdates(LocationListener listener);
}
