/*
 * Wraps each BackgroundTask in a SingleTaskRunnable and submits it to one shared executor, to run
 * at once, after a delay, or periodically.
 */
package com.didichuxing.blank.monitor.common

import annotations.ExposedApi
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object TaskScheduler {

    /**
     * With one worker thread, tasks never run in parallel, so a slow task delays all the others.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor(MonitorThreadFactory())

    fun <T> execute(task: BackgroundTask<T>) {
        executor.execute(SingleTaskRunnable(task))
    }

    @ExposedApi
    fun <T> scheduleInMillis(task: BackgroundTask<T>?, delay: Long) {
        scheduleWithUnit(task, delay, TimeUnit.MILLISECONDS)
    }

    @ExposedApi
    fun <T> scheduleWithUnit(
        task: BackgroundTask<T>?,
        delay: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS
    ) {
        executor.schedule(SingleTaskRunnable(task), delay, unit)
    }

    @ExposedApi
    fun <T> scheduleAtFixedRateInMillis(task: BackgroundTask<T>?, delay: Long, period: Long) {
        scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS)
    }


    @ExposedApi
    fun <T> scheduleAtFixedRate(
        task: BackgroundTask<T>?,
        delay: Long,
        period: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS
    ) {
        // The same wrapper runs every period and posts onComplete after each run; an exception
        // stops later runs, and a run longer than the period delays the next one rather than
        // overlapping it.
        executor.scheduleAtFixedRate(SingleTaskRunnable(task), delay, period, unit)
    }

}
