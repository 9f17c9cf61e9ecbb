/*
 * Sends start and stop broadcasts to the app's own package, using action strings from
 * PrefKeys.SERVICE. A lazily created shared instance backs the static Helper calls. reset empties
 * that slot, so the next getInstance builds a fresh instance.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicReference;

public class BroadcastSender {

    @MarkerAnnotation
    private static final AtomicReference<BroadcastSender> INSTANCE = new AtomicReference<>();

    @VisibleForTesting
    public static BroadcastSender getInstance() {
        BroadcastSender instance = INSTANCE.get();
        if (instance == null) {
            // When two threads race here, only the first compareAndSet stores its object. The
            // re-read below makes both threads return that winner, and the losing object is
            // discarded.
            INSTANCE.compareAndSet(null, new BroadcastSender());
            instance = INSTANCE.get();
        }
        return instance;
    }

    public static void reset() {
        // The slot is cleared only if it still holds the value just read; if another thread
        // swapped it in between, nothing changes.
        INSTANCE.compareAndSet(INSTANCE.get(), null);
    }

    private void sendStartBroadcast(Context context) {
        Intent intent = new Intent();
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.setAction(PrefKeys.SERVICE.getStartAction());
        context.sendBroadcast(intent);
    }

    private void sendStopBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(PrefKeys.SERVICE.getStopAction());
        context.sendBroadcast(intent);
    }

    public static void dispatchStart(BroadcastSender sender, Context context) {
        sender.sendStartBroadcast(context);
    }

    public static void dispatchStop(BroadcastSender sender, Context context) {
        sender.sendStopBroadcast(context);
    }

    public static class Helper {

        public static void sendStart(Context context) {
            dispatchStart(BroadcastSender.getInstance(), context);
        }

        public static void sendStop(Context context) {
            dispatchStop(BroadcastSender.getInstance(), context);
        }
    }
}
