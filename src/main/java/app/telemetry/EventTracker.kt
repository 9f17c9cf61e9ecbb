package app.telemetry

/**
 * Event parameters may hold null values; trackError parameters must be non-null.
 */
interface EventTracker {
    fun trackEvent(eventName: String, params: Map<String, Object?>)

    fun trackError(
        moduleName: String,
        errorName: String,
        errorCode: String,
        errorMessage: String,
        params: Map<String, Object>
    )
}
