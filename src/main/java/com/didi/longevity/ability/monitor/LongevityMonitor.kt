package com.didi.longevity.ability.monitor

import android.os.Process
import android.os.SystemClock
import longevity.tracker.LongevityTracker

/**
 * Reports how long the process has stayed alive to the longevity monitor topic.
 */
object LongevityMonitor {

    fun flush() {
        val aliveMillis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        LongevityTracker.reportEvent(
            LongevityTracker.SAILING_MONITOR_TOPIC,
            mapOf(LongevityTracker.KEY_DURATION to aliveMillis)
        )
    }
}
