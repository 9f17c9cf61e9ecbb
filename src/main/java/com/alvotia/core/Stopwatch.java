/*
 * Times one run at a time using SystemClock.elapsedRealtime. Every change to its three fields is
 * synchronized on the instance.
 */
package com.alvotia.core;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

// Measures intervals of time
public class Stopwatch {

    @VisibleForTesting public long startTime;
    @VisibleForTesting public long stopTime;
    @VisibleForTesting public boolean running;

    public Stopwatch() {
        reset();
    }

    public synchronized void pause() {
        if (running) {
            running = false;
            stopTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Restarting after pause takes a new startTime, so time is not summed across pauses. Started
     * at 1000, paused at 1500 and restarted at 2000, it counts from 2000.
     */
    public synchronized void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Before any start, or after reset, both stamps are 0 and this returns 0.
     */
    public synchronized long getElapsedMillis() {
        long elapsed;
        if (running) {
            elapsed = SystemClock.elapsedRealtime() - startTime;
        } else {
            elapsed = stopTime - startTime;
        }
        return elapsed;
    }

    public synchronized void reset() {
        startTime = 0;
        stopTime = 0;
        running = false;
    }

    /**
     * TimeUnit.convert truncates, so 1999 ms gives 1 second.
     */
    public long getElapsed(TimeUnit units) {
        return units.convert(getElapsedMillis(), TimeUnit.MILLISECONDS);
    }
}
