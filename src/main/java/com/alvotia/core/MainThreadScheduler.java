/*
 * Runs tasks on the main thread: inline when the tracker asks for it and the caller is already on
 * the main thread, otherwise posted to a main-looper Handler after the tracker's delay.
 */
package com.alvotia.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MainThreadScheduler implements TaskExecutor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable runnable) {
        execute(runnable, new ErrorTracker());
    }

    @Override
    public void execute(@NonNull Runnable runnable, @NonNull ErrorTracker errorTracker) {
        if (errorTracker.isRunInline() && FeatureFlags.isMainThread()) {
            runnable.run();
        } else {
            mainHandler.postDelayed(runnable, errorTracker.getDelayMs());
        }
    }
}
