@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

/**
 * An alias, not a new class, so catching this catches the JDK CancellationException itself.
 */
@SinceKotlin("1.4")
public typealias CancellationException = java.util.concurrent.CancellationException

/**
 * Creates a [CancellationException] with the specified [message] and wrapping the
 * specified [cause] throwable.
 */
@SinceKotlin("1.4")
@InlineOnly
public inline fun newCancellationException(message: String?, cause: Throwable?): CancellationException  =
    CancellationException(message).also { it.initCause(cause) }

/**
 * Creates a [CancellationException] with the specified [cause] and its string
 * representation as a message.
 */
@SinceKotlin("1.4")
@InlineOnly
public inline fun newCancellationExceptionFromCause(cause: Throwable?): CancellationException {
    // The message is cause.toString(), or null when there is no cause. initCause may succeed only
    // once, so it runs straight after construction.
    return CancellationException(cause?.toString()).also { it.initCause(cause) }
}
