package com.garmetro.didi.global.merchant.common.gallery.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs image work off the UI thread: each task's runWorker runs on one background thread, in the
 * order given, and its runUI follows on the main thread.
 */
public final class ImageExecutor {

    private static final ImageExecutor INSTANCE = new ImageExecutor();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageExecutor() {
    }

    public static ImageExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(MyRunnable runnable) {
        worker.execute(() -> {
            runnable.runWorker();
            mainHandler.post(runnable::runUI);
        });
    }

    public abstract static class MyRunnable {

        public abstract void runWorker();

        public abstract void runUI();
    }
}
