package polling

/**
 * One registered polling service: its interval, when it last ran and how often it has run.
 */
data class PollingData(
    val key: String,
    val callback: PollingCallback
) {
    var interval: Long = 0L
    var lastDispatchTime: Long = 0L
    var dispatchCount: Int = 0
}
