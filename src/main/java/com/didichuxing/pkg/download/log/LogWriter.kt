package com.didichuxing.pkg.download.log

import com.didichuxing.omega.sdk.Omega

/**
 * Log lines of the offline package module that go out with the telemetry.
 */
internal object LogWriter {
    private const val EVENT_LOG = "tech_offline_pkg_log"

    class Action(private val type: Int) {
        private val attrs = HashMap<String, Any?>()

        fun put(key: String, value: Any?): Action {
            attrs[key] = value
            return this
        }

        fun send() {
            attrs["type"] = type
            Omega.trackEvent(EVENT_LOG, attrs)
        }
    }
}
