/*
 * Returns a new DelayedTrigger for each given thread and runnable pair.
 */
package com.alvotia.core;

public class TaskFactory {

    public DelayedTrigger create(BackgroundThread backgroundThread, TimedRunnable timedRunnable) {
        return new DelayedTrigger(backgroundThread, timedRunnable);
    }
}
