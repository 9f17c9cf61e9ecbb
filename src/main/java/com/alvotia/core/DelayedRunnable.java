package com.alvotia.core;

import static java.lang.Math.max;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * A one-shot delay that can pause and resume. Time is measured with elapsedRealtime, so wall-clock
 * changes do not shift it.
 */
public class DelayedRunnable implements Runnable {
    private long remainingMillis;
    private Runnable task;
    private TaskBuilder scheduledFuture;
    private long startedAtMillis;
    private boolean scheduled;
    private boolean finished;

    public synchronized boolean schedule(@NonNull Runnable task, long delay, @NonNull TimeUnit unit) {
        // Refuses while already pending or for a delay of zero or less. That means resume() with
        // no time left returns false.
        if (!scheduled && delay > 0) {
            this.task = task;
            this.scheduled = true;
            this.finished = false;

            startedAtMillis = SystemClock.elapsedRealtime();
            remainingMillis = unit != MILLISECONDS ? unit.toMillis(delay) : delay;

            scheduledFuture = TaskBuilder.newBuilder()
                    .setExecutor(ThreadPools.getBackgroundPool())
                    .addStep(this)
                    .setInitialDelay(remainingMillis)
                    .startAsync();

            return true;
        }

        return false;
    }

    /**
     * Refused while scheduled. Clears the timing state but keeps the task.
     */
    public synchronized boolean reset() {
        if (scheduled) return false;

        remainingMillis = 0;
        finished = false;
        startedAtMillis = 0;

        return true;
    }

    public synchronized boolean isScheduled() { return scheduled; }

    public synchronized boolean isFinished() { return finished; }

    public synchronized boolean pause() {
        if (!scheduled) return false;

        scheduled = false;
        scheduledFuture.cancel();
        // Example: 5000 ms remaining and paused 1200 ms after starting leaves 3800 ms. The result
        // is clamped at 0.
        remainingMillis =
                max(0, remainingMillis - (SystemClock.elapsedRealtime() - startedAtMillis));

        return true;
    }

    public synchronized boolean resume() { return schedule(task, remainingMillis, MILLISECONDS); }

    public synchronized boolean cancel() {
        if (!scheduled) return false;

        if (scheduledFuture != null) {
            scheduledFuture.cancel();
        }

        scheduled = false;
        remainingMillis = 0;

        return true;
    }

    /**
     * Returns true when the task has not run yet. cancel() itself does nothing if nothing is
     * scheduled.
     */
    public synchronized boolean cancelUnlessFinished() {
        final boolean pending = !finished;

        if (pending) cancel();

        return pending;
    }

    /**
     * State changes under the lock but the task runs outside it. Each schedule runs the task at
     * most once, and a timer that fires after pause or cancel does nothing.
     */
    @Override public void run() {
        final Runnable toRun;
        synchronized (this) {
            if (!scheduled) return;

            scheduled = false;
            finished = true;
            toRun = task;
        }

        if (toRun != null) {
            toRun.run();
        }
    }
}
