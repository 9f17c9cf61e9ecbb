package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finishes a receiver's pending result once: when the work calls finish, or after the time a
 * receiver may hold it, whichever comes first.
 */
public class Completion {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(9);

    private final BroadcastReceiver.PendingResult pendingResult;
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public Completion(Context context, String tag, BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, TIMEOUT_MILLIS);
    }

    public void finish() {
        if (finished.compareAndSet(false, true) && pendingResult != null) {
            pendingResult.finish();
        }
    }
}
