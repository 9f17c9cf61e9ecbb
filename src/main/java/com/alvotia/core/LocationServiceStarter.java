/*
 * Reacts to lifecycle callbacks by controlling LocationService. start asks the system to stop the
 * service, and stop sends a start request that carries the LOCATION_SERVICE action.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class LocationServiceStarter implements LifecycleListener {
    public static final String TAG = LogTags.tagFor(LocationServiceStarter.class);

    @Override
    public void start(@NonNull Context ctx) {
        ctx.stopService(new Intent(ctx, LocationService.class));
    }

    @Override
    public void stop(@NonNull Context ctx) {
        Intent intent = new Intent(ctx, LocationService.class);
        intent.setAction(IntentActions.LOCATION_SERVICE.getAction());
        startServiceSafely(ctx, intent);
    }

    /**
     * startService throws IllegalStateException when the system refuses the start, for example for
     * apps in the background on recent Android releases. That case is ignored here so the caller
     * does not crash.
     */
    @SuppressLint("NewApi")
    private void startServiceSafely(Context ctx, Intent intent) {
        try {
            ctx.startService(intent);
        } catch (IllegalStateException e) {
            // The service start may be refused; ignored.
        }
    }
}
