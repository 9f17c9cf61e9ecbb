package track

import com.didichuxing.omega.sdk.Omega

/**
 * Telemetry of the offline package module: each indicator (config update, download, unzip, hit,
 * delete) is reported with its result, error code and duration.
 */
object TrackReporter {
    private const val EVENT_PREFIX = "tech_offline_pkg_"
    private const val MODULE = "offline_pkg"

    fun createTracker(key: String? = null, version: String? = null, resource: String? = null): Tracker {
        return Tracker(key, version, resource)
    }

    fun typeOf(type: String?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["type"] = type
        return map
    }

    fun start(tracker: Tracker?, indicator: String, extra: Map<String, Any?>? = null) {
        tracker?.start(indicator, extra)
    }

    fun finish(
        trackerJob: Tracker?,
        indicator: String,
        success: Boolean,
        des: String? = "",
        errorCode: Int = 0,
        extra: Map<String, Any?>? = null
    ) {
        trackerJob?.finish(indicator, success, des, errorCode, extra)
    }

    fun trackError(name: String, code: String, msg: String?, params: Map<String, Any?>?) {
        Omega.trackError(MODULE, code, msg, name, params)
    }

    internal fun send(indicator: String, attrs: Map<String, Any?>) {
        Omega.trackEvent(EVENT_PREFIX + indicator, attrs)
    }
}
