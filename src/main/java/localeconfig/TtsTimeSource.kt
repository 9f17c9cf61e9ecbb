package localeconfig

/**
 * The default time of the new-order voice reminder in the current country.
 */
interface TtsTimeSource {
    fun getTtsTime(): Long
}
