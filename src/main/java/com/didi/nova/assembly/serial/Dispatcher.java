package com.didi.nova.assembly.serial;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, and hands a task's result step back to the main thread. The background
 * queue is a thread with a looper: work posted on it may wait for the queue's idle moment (as
 * MerchantService.startWhenIdle does from the keep-alive heartbeat).
 */
public final class Dispatcher {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private static Handler queue;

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
        getBackgroundQueue().execute(runnable);
    }

    public static Executor getBackgroundQueue() {
        return Dispatcher::enqueue;
    }

    private static synchronized void enqueue(Runnable runnable) {
        // a queue whose looper has quit takes nothing: a new one is started
        if (queue == null || !queue.post(runnable)) {
            HandlerThread thread = new HandlerThread("Dispatcher-queue");
            thread.setDaemon(true);
            thread.start();
            queue = new Handler(thread.getLooper());
            queue.post(runnable);
        }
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
