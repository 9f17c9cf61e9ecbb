/*
 * Runs a callback periodically on the background pool, timed on the elapsed-since-boot clock.
 * onStart schedules the repeating job so the first run lands one interval after the previous run,
 * onTick reschedules when the interval changes, and onStop cancels the job. Each run records its
 * time and passes it to the callback, which also receives scheduling failures.
 */
package com.alvotia.core;

import android.os.SystemClock;

/**
 * Periodic timer that reports each run to a callback.
 */
public class ScheduledTimer implements Timer2 {

    private static final String TAG = LogTags.tagFor(ScheduledTimer.class);

    private static final long NO_DELAY = 0;

    /**
     * lastRunTime is updated by each run so a later onStart keeps the cadence; 0 means no previous
     * run.
     */
    private long lastRunTime, intervalMs;
    private TaskBuilder task;
    private final CompletionCallback callback;
    private final Runnable runnable;

    public ScheduledTimer(long lastElapsedRunTime,
                          long interval,
                          CompletionCallback callback) {
        this.callback = callback;
        this.lastRunTime = lastElapsedRunTime;
        this.intervalMs = interval;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Recorded before the callback so the run time is kept even if the callback
                    // throws.
                    ScheduledTimer.this.lastRunTime = SystemClock.elapsedRealtime();
                    if (callback != null) {
                        callback.onComplete(ScheduledTimer.this.lastRunTime);
                    }
                } catch (Throwable throwable) {
                    callback.onError(throwable);
                }
            }
        };
    }

    @Override
    public void onStop() {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onStart() {
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long delta = currentElapsedTime - lastRunTime;
        // A negative delta means the clock restarted after the stored run, as after a reboot.
        if (delta < 0 || lastRunTime == 0) {
            // No usable previous run: wait a full interval.
            delta = intervalMs;
        }
        // Example: interval 60000 with the last run 45000 ms ago gives an initial delay of 15000;
        // a last run 70000 ms ago gives -10000, raised to 100 so an overdue run starts almost at
        // once.
        task = TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(runnable)
                // At least 100ms before the first run.
                .setInitialDelay(Math.max(100, intervalMs - delta))
                .setPeriod(intervalMs)
                .setOnFailure(new ErrorHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                })
                .startAsync();
    }

    /**
     * The same interval does nothing; a new one cancels the job and reschedules, with the first
     * run timed from the last recorded run.
     */
    @Override
    public void onTick(long interval) {
        if (intervalMs != interval) {
            // Stop the old job and start a new one.
            intervalMs = interval;
            if (task != null) {
                task.cancel();
            }

            onStart();
        }
    }

}
