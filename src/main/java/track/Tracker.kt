package track

import android.os.SystemClock

/**
 * One package's (or one request's) telemetry: start marks an indicator's begin, finish reports it
 * with the time since.
 */
class Tracker(val key: String?, val version: String?, val resource: String?) {
    private val startTimes = HashMap<String, Long>()

    fun start(indicator: String, extra: Map<String, Any?>? = null) {
        synchronized(startTimes) {
            startTimes[indicator] = SystemClock.elapsedRealtime()
        }
    }

    fun finish(indicator: String, success: Boolean, des: String?, errorCode: Int, extra: Map<String, Any?>? = null) {
        val begin = synchronized(startTimes) { startTimes.remove(indicator) }
        val attrs = baseAttrs(extra)
        attrs["success"] = if (success) 1 else 0
        attrs["des"] = des
        attrs["error_code"] = errorCode
        if (begin != null) {
            attrs["duration"] = SystemClock.elapsedRealtime() - begin
        }
        TrackReporter.send(indicator, attrs)
    }

    fun reportError(name: String, code: String, msg: String?, extra: Map<String, Any?>?) {
        TrackReporter.trackError(name, code, msg, baseAttrs(extra))
    }

    private fun baseAttrs(extra: Map<String, Any?>?): HashMap<String, Any?> {
        val attrs = HashMap<String, Any?>()
        attrs["key"] = key
        attrs["version"] = version
        attrs["resource"] = resource
        extra?.let { attrs.putAll(it) }
        return attrs
    }
}
