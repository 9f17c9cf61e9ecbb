package app.telemetry

/**
 * Event and error parameters may hold null values.
 */
interface EventTracker {
    fun trackEvent(eventName: String, params: Map<String, Any?>)

    fun trackError(
        moduleName: String,
        errorName: String,
        errorCode: String,
        errorMessage: String,
        params: Map<String, Any?>
    )
}
