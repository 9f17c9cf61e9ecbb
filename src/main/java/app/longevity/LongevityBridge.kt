package app.longevity

import com.didi.longevity.ability.LongevityManager
import com.didi.longevity.ability.monitor.LongevityMonitor

/**
 * Top-level wrappers keep longevity library imports out of callers.
 */
fun pauseLongevity() {
    LongevityManager.q.B()
}

fun flushMonitor() {
    LongevityMonitor.v.f()
}
