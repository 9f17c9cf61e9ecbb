/*
 * Base Runnable that calls execute on each run unless it has been cancelled first, keeping
 * running, done and cancelled flags under its own monitor. run holds a ReentrantLock while execute
 * runs, so markScheduled blocks until any execution in progress finishes.
 */
package com.alvotia.core;

import android.os.SystemClock;

import java.util.concurrent.locks.ReentrantLock;

public abstract class TimedRunnable implements Runnable {

    private boolean cancelled;
    private boolean running;
    private boolean done;
    /**
     * Captured at construction, not when run starts, so getElapsedTime includes time spent waiting
     * to run.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    private final ReentrantLock lock = new ReentrantLock();

    public boolean isRunning() {
        return this.running;
    }

    // waits for a running execution to release the lock, then cancels if it has not started
    public void markScheduled() {
        try {
            lock.lock();
            synchronized (this) {
                // Called before run, this makes the later run skip execute. Called during run, it
                // waits for the lock and then finds done already true, so nothing changes.
                if (!this.running && !this.done) {
                    this.cancelled = true;
                }
            }
        } finally {
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }
    }

    public void cancel() {
        synchronized (this) {
            this.cancelled = true;
        }
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public abstract void execute();

    public void run() {
        try {
            synchronized (this) {
                if (!this.cancelled) {
                    this.running = true;
                }
            }
            lock.lock();
            // running stays false when cancelled, so execute is skipped, but done is still set
            // below.
            if (this.running) this.execute();
            synchronized (this) {
                this.running = false;
                this.done = true;
            }
        } finally {
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }
    }

    public boolean isDone() {
        return this.done;
    }
}
