/*
 * Shared constants; TIMEOUT_MILLIS works out to 180,000 milliseconds, three minutes.
 */
package app.time2

internal object AppConstants {
    const val TIMEOUT_MILLIS = 3 * 60 * 1000L
    const val MILLIS_PER_SECOND = 1000L
    const val SIZE_SMALL = 1
    const val SIZE_LARGE = 2
}
