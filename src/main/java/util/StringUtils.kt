package util

/**
 * Text helpers for values that may be missing.
 */
object StringUtils {

    /**
     * Runs block with value only when it holds text; an empty value does nothing.
     */
    @JvmStatic
    fun withValue(value: String?, block: (String) -> Unit) {
        if (!value.isNullOrEmpty()) {
            block(value)
        }
    }
}
