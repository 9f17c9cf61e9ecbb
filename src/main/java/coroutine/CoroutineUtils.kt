/*
 * Starts suspend blocks directly on the calling thread without dispatching, then turns the block's
 * immediate outcome into a completion resume or a scope's final state. runUndispatched sets the
 * completion's thread context around the first run, and then passes any immediate value or
 * exception to the completion. The three ScopeCoroutine helpers follow the same steps. A throw is
 * wrapped in CompletedExceptionally. A suspension returns COROUTINE_SUSPENDED. Otherwise
 * makeCompletingOnce is called, and its waiting-for-children state also counts as suspended. The
 * helpers differ only in which exceptional final states they rethrow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public fun <R, T> (suspend R.() -> T).runUndispatched(receiver: R, completion: Continuation<T>) {
    // Every later call uses the continuation returned by the probe, not the original completion.
    val completionCopy = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completionCopy.context
        // save the previous dynamic scope
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(completionCopy)
            startCoroutineUninterceptedOrReturn(receiver, completionCopy)
        } finally {
            // The restore is in finally, so the thread context is reverted before a failure
            // reaches the catch below.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completionCopy.resumeWith(Result.failure(e))
        // The return skips the success delivery below, so the completion is resumed only once.
        return
    }
    // A suspended block resumes the completion itself later, so only an immediate value is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completionCopy.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.runUndispatchedCatching(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state is thrown into the caller instead of being returned as a value.
    if (state is CompletedExceptionally) throw (state.cause)
    return state.unboxState()
}

internal fun <T, R> ScopeCoroutine<T>.runUndispatchedWithTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) {
        val e = state.cause
        // The identity check swallows only a timeout raised for this scope, so a timeout from an
        // outer coroutine still propagates.
        if (e is TimeoutCancellationException && e.coroutine === this) {
            // swallow that specific timeout
            if (result is CompletedExceptionally) throw (result.cause)
            result
        } else throw e
    } else {
        state.unboxState()
    }
}

/**
 * This is the timeout variant with the rule made a parameter: shouldThrow picks which final
 * exceptions go straight to the caller.
 */
internal fun <T> ScopeCoroutine<T>.runCatchingIf(shouldThrow: (Throwable) -> Boolean, startBlock: () -> Any?): Any? {
    val result: Any? = try {
        startBlock()
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception: Throwable = state.cause
        if (shouldThrow(exception)) throw (exception)
        // A rejected exception falls back to the block's own outcome, which is thrown if it failed
        // and returned if not.
        if (result is CompletedExceptionally) throw (result.cause)
        return result
    }
    return state.unboxState()
}
