/*
 * Converts between Kotlin and java.time durations through whole seconds plus nanoseconds. The
 * file-level suppression lets the code use the library-internal InlineOnly annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import java.time.Duration
import kotlin.WasExperimental
import kotlin.internal.InlineOnly
import kotlin.SinceKotlin
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@WasExperimental(ExperimentalTime::class)
@SinceKotlin("1.6")
@InlineOnly
inline fun kotlin.time.Duration.toJavaDuration(): Duration {
    // For example, 1.5 seconds splits into 1 second and 500000000 nanoseconds and becomes
    // ofSeconds(1, 500000000).
    return toComponents { seconds, nanoseconds -> Duration.ofSeconds(seconds, nanoseconds.toLong()) }
}

@WasExperimental(ExperimentalTime::class)
@SinceKotlin("1.6")
@InlineOnly
inline fun Duration.toKotlinDuration(): kotlin.time.Duration {
    // Java keeps nano non-negative, so -1.5 seconds arrives as seconds -2 and nano 500000000, and
    // the sum gives back -1.5 seconds.
    return seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
}
