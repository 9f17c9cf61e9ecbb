/*
 * Exposes two top-level calls, one stopping the longevity heartbeat and one flushing the longevity
 * monitor.
 */
@file:JvmName("LongevityBridge")

package app.longevity

import com.didi.longevity.ability.heartbeat.LongevityHeartbeat
import com.didi.longevity.ability.monitor.LongevityMonitor

fun pauseLongevity() {
    LongevityHeartbeat.stop()
}

fun flushMonitor() {
    LongevityMonitor.flush()
}
