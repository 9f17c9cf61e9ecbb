package polling

/**
 * Called on the polling thread each time a registered service is due; count starts at 1.
 */
fun interface PollingCallback {
    fun onPolling(key: String, count: Int)
}
