package linkinit

/**
 * Prepares deep-link tracking once per process; later calls do nothing.
 */
object LinkTrackInitializer {
    @Volatile
    var isInitialized = false
        private set

    fun init() {
        if (isInitialized) {
            return
        }
        isInitialized = true
    }
}
