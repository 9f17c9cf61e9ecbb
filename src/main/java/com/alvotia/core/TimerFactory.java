/*
 * Creates ScheduledTimer instances with the given last run time, interval and callback.
 */
package com.alvotia.core;

public class TimerFactory {

    public ScheduledTimer create(long lastRunTime, long interval, CompletionCallback callback) {
        return new ScheduledTimer(lastRunTime, interval, callback);
    }

}
