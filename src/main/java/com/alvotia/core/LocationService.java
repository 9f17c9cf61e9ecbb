package com.alvotia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Keep;

/**
 * Keeps the SDK's process running while location tracking is on (below API 26): started with
 * IntentActions.LOCATION_SERVICE, stopped with stopService.
 */
@Keep
public class LocationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!EnabledState.isEnabled()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
