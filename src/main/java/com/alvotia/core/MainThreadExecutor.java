/*
 * Runs tasks on the looper from LooperHolder through a Handler bound to it.
 */
package com.alvotia.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MainThreadExecutor implements TaskExecutor {

    private final Handler handler;

    public MainThreadExecutor() {
        this.handler = new Handler(LooperHolder.getLooper());
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        execute(runnable, new ErrorTracker());
    }

    @Override
    public void execute(@NonNull Runnable runnable, @NonNull ErrorTracker config) {
        // A task runs inline only when the tracker asks for it and the caller is already on that
        // looper's thread. Otherwise it is posted with the tracker's delay, so an inline request
        // made from another thread still goes through the queue.
        if (config.isRunInline() && isMainThread()) {
            runnable.run();
        } else {
            this.handler.postDelayed(runnable, config.getDelayMs());
        }
    }

    private boolean isMainThread() {
        return LooperHolder.getLooper().equals(Looper.myLooper());
    }
}
