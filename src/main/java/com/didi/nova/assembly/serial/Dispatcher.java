package com.didi.nova.assembly.serial;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, and hands a task's result step back to the main thread.
 */
public final class Dispatcher {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private Dispatcher() {
    }

    /**
     * A task in two steps: onWorkThread in the background, then onMainThread on the main thread.
     */
    public interface DispatchRunnable {

        void onWorkThread();

        void onMainThread();
    }

    public static void post(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static Executor getBackgroundQueue() {
        return BACKGROUND;
    }

    public static void post(Executor queue, Runnable runnable) {
        queue.execute(runnable);
    }

    public static void dispatch(DispatchRunnable runnable) {
        BACKGROUND.execute(() -> {
            runnable.onWorkThread();
            new Handler(Looper.getMainLooper()).post(runnable::onMainThread);
        });
    }
}
