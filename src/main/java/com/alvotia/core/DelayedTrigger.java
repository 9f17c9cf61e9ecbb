/*
 * Runs a TimedRunnable once after a delay, waking in steps of at most intervalMs to recheck a
 * deadline that later schedule calls can move. schedule sets the deadline and starts a tick chain
 * only if none is running; each tick re-enters scheduleNext, which waits again, fires the listener
 * or ends the chain. Work goes to the given BackgroundThread, or to the shared background pool
 * through TaskBuilder when none was given; schedule, cancel and scheduleNext are synchronized.
 */
package com.alvotia.core;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class DelayedTrigger {

    private BackgroundThread executor;
    private TimedRunnable listener;
    private Runnable tickRunnable;
    private TaskBuilder pendingTask;

    /**
     * A zero deadline means cancelled or already fired, so the chain ends without firing; clearing
     * scheduled lets the next schedule call start a new chain.
     */
    private synchronized void scheduleNext() {
        long remainingMs = remainingMs();

        if (deadlineMs != 0) {
            if (remainingMs > 0) {
                postDelayed(remainingMs, TimeUnit.MILLISECONDS);
                return;
            }
            deadlineMs = 0;
            fire();
        }

        scheduled = false;
    }

    private long remainingMs() {
        // Capped at intervalMs so a moved deadline is noticed. Example: schedule(300000) gives
        // intervalMs 30000, so 30000 ms waits repeat until less than that remains.
        long remainingMs = Math.min(deadlineMs - SystemClock.elapsedRealtime(), intervalMs);
        return remainingMs;
    }

    private void fire() {
        if (executor != null) {
            executor.post(listener);
        } else {
            pendingTask =
                    TaskBuilder.newBuilder()
                            .setScheduler(ThreadPools.getBackgroundPool())
                            .addStep(listener)
                            .startAsync();
        }
    }

    /**
     * Does not clear scheduled; a pending tick sees the zero deadline and ends the chain itself.
     */
    public synchronized void cancel() {
        deadlineMs = 0;
        if (listener != null) {
            listener.cancel();
        }

        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }

    private static final long MIN_PERIOD_MS = 10000L;

    public DelayedTrigger(TimedRunnable listener) {
        this(null, listener);
    }

    public DelayedTrigger(final BackgroundThread executor, final TimedRunnable listener) {
        this.executor = executor;
        this.listener = listener;
        tickRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        DelayedTrigger.onTick(DelayedTrigger.this);
                    }
                };
    }

    private long deadlineMs;
    private boolean scheduled;
    private long intervalMs;

    public synchronized void schedule(final long delayMs) {
        deadlineMs = SystemClock.elapsedRealtime() + delayMs;
        // Example: schedule(10000) gives max(1000, 10000) = 10000, a single wait; a delay of 0
        // fires on the first scheduleNext.
        intervalMs = Math.max(delayMs / 10, MIN_PERIOD_MS);

        if (!scheduled) {
            scheduled = true;
            scheduleNext();
        }
    }

    private void postDelayed(long timeout, TimeUnit unit) {
        if (executor != null) {
            executor.postDelayed(tickRunnable, timeout, unit);
        } else {
            pendingTask =
                    TaskBuilder.newBuilder()
                            .setScheduler(ThreadPools.getBackgroundPool())
                            .addStep(tickRunnable)
                            .setInitialDelay(unit.toMillis(timeout))
                            .startAsync();
        }
    }

    public static void onTick(DelayedTrigger timer) {
        timer.scheduleNext();
    }
}
