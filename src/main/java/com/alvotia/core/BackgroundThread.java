/*
 * Wraps a named HandlerThread and a Handler bound to its Looper so that runnables can be queued
 * onto one background thread. start builds both only once; post and postDelayed do nothing before
 * start or after stop. A start after stop creates a fresh thread.
 */
package com.alvotia.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class BackgroundThread {
    private Handler handler;
    private boolean started;
    private HandlerThread thread;
    /**
     * Optional; when set, it is installed on each HandlerThread that start creates.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler;
    private final String name;

    public BackgroundThread(String name, Thread.UncaughtExceptionHandler exceptionHandler) {
        this.name = name;
        this.exceptionHandler = exceptionHandler;
    }

    public BackgroundThread(String name) {
        this.name = name;
    }

    public void start() {
        if (!this.started) {
            this.thread = new HandlerThread(this.name);
            this.thread.start();
            this.handler = new Handler(this.thread.getLooper());
            if (this.exceptionHandler != null) {
                this.thread.setUncaughtExceptionHandler(this.exceptionHandler);
            }

            this.started = true;
        }
    }

    /**
     * Swaps in a new, unstarted HandlerThread with the same name and drops the handler; started
     * keeps its current value.
     */
    public void recreateThread() {
        this.thread = new HandlerThread(this.thread.getName());
        this.handler = null;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Valid only after start, because handler is null before then.
     */
    public Looper getLooper() {
        return this.handler.getLooper();
    }

    public void stop() {
        if (this.started) {
            this.started = false;
            this.thread.quit();
        }
    }

    public void post(Runnable runnable) {
        if (this.started) {
            this.handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long value, TimeUnit unit) {
        if (this.started) {
            // Handler.postDelayed takes milliseconds, so other units are converted first; for
            // example, 2 SECONDS becomes 2000.
            if (unit != TimeUnit.MILLISECONDS) {
                value = unit.toMillis(value);
            }

            this.handler.postDelayed(runnable, value);
        }
    }
}
