package interception

object ExceptionUtils {

    /**
     * True when the throwable or one of its causes is of the named class.
     */
    @JvmStatic
    fun isExceptionOfType(e: Throwable?, className: String): Boolean {
        var current = e
        while (current != null) {
            if (current.javaClass.name == className) {
                return true
            }
            if (current.cause === current) {
                return false
            }
            current = current.cause
        }
        return false
    }
}
