/*
 * Converts between Kotlin and java.time instants through epoch seconds plus the nanoseconds within
 * that second. Both directions need the experimental time API opt-in.
 */
package app.time

import java.time.Instant
import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

@SinceKotlin("2.1")
@ExperimentalTime
fun kotlin.time.Instant.toJavaInstant(): Instant {
    return Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
}

@SinceKotlin("2.1")
@ExperimentalTime
fun Instant.toKotlinInstant(): kotlin.time.Instant {
    return kotlin.time.Instant.fromEpochSeconds(epochSecond, nano)
}
