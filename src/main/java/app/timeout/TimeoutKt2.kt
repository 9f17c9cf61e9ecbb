package app.timeout

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 转成毫秒数
 * @receiver Duration
 * @return Long 毫秒数
 */
@PublishedApi
internal fun Duration.toDelayMillis(): Long {
    // Zero and negative durations become 0, which these coroutine calls treat as "no wait".
    if (this <= Duration.ZERO) {
        return 0
    }
    // Any positive duration up to 1 ms becomes 1, so half a millisecond still waits instead of
    // becoming 0.
    if (this <= ChronoUnit.MILLIS.duration) {
        return 1
    }
    // Caps the result at Long.MAX_VALUE rather than letting toMillis throw ArithmeticException:
    // 9223372036854775 s plus 807 ms already reaches Long.MAX_VALUE milliseconds.
    val secondsToMillis = seconds >= Long.MAX_VALUE / 1000L && (seconds != Long.MAX_VALUE / 1000L || nano >= 807000000)
    return if (secondsToMillis) {
        Long.MAX_VALUE
    } else toMillis()
}


/**
 * 防抖动
 * @param timeout Duration
 */
@FlowPreview
public fun <T> Flow<T>.debounce(timeout: Duration): Flow<T> = debounce(timeout.toDelayMillis())

/**
 * 延迟指定时长
 * @param duration Duration
 */
suspend fun delayFor(duration: Duration) = delay(duration.toDelayMillis())

/**
 * 超时后执行某段操作
 * @param duration Duration
 * @param block 某段操作
 */
@OptIn(ExperimentalCoroutinesApi::class)
public fun <R> SelectBuilder<R>.onTimeout(duration: Duration, block: suspend () -> R): Unit =
    onTimeout(duration.toDelayMillis(), block)


/**
 * Returns a flow that produces the most recently emitted item from the upstream flow
 * during successive [period] time windows.
 *
 * @param period Sampling period.
 */
@FlowPreview
public fun <T> Flow<T>.sample(period: Duration): Flow<T> = this.sample(period.toDelayMillis())

/**
 * A zero or negative duration times out at once.
 */
suspend fun <T> withTimeout(duration: Duration, block: suspend CoroutineScope.() -> T): T {
    return withTimeout(duration.toDelayMillis(), block)
}

suspend fun <T> withTimeoutOrNull(duration: Duration, block: suspend CoroutineScope.() -> T): T? {
    return withTimeoutOrNull(duration.toDelayMillis(), block)
}
