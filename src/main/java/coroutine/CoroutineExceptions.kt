@file:OptIn(InternalCoroutinesApi::class)

package coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes [completion] with the exception, permitting to handle it,
 * but then rethrows it, so that the program fails with a stack trace.
 */
internal fun failWith(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // Rethrowing after resuming makes the failure reach both completion and the current caller.
    throw e
}

/**
 * Runs [block]; a failure is reported to [completion] as a fatal error.
 */
internal inline fun runOrFail(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        failWith(completion, e)
    }
}

internal fun Continuation<Unit>.resumeWithUnit(fatalCompletion: Continuation<*>) {
    // A throw while dispatching the resume goes to fatalCompletion, not to this continuation.
    runOrFail(fatalCompletion) { intercepted().resumeCancellableWith(Result.success(Unit)) }
}

@InternalCoroutinesApi
internal fun <T> (suspend () -> T).startCoroutineCatching(completion: Continuation<T>) {
    runOrFail(completion) {
        // The coroutine is intercepted before resuming, so its first step goes through the
        // context's dispatcher.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineWithReceiverCatching(receiver: R, completion: Continuation<T>) {
    runOrFail(completion) {
        // Same as startCoroutineCatching, but the block runs with receiver as this.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }
}
