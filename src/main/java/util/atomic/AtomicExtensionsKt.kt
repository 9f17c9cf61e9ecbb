/*
 * Adds compare-and-exchange to the java.util.concurrent atomic types for ints, longs, references,
 * booleans and their arrays. Each function reads the current value and returns it at once on a
 * mismatch; otherwise it tries compareAndSet. A failed compareAndSet means another thread changed
 * the value between the read and the set, so the loop reads again instead of returning a stale
 * value. Callers learn whether the swap happened by comparing the result with expectedValue.
 */
package util.atomic

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.ExperimentalStdlibApi

// Each function sets newValue only while the current value equals expectedValue
// and returns the value that was seen (expectedValue on success).

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun AtomicInteger.compareAndExchangeInt(expectedValue: Int, newValue: Int): Int {
    while (true) {
        val currentValue = get()
        // Example: with current 5 and expected 3, the call returns 5 and leaves the value
        // unchanged; with expected 5 and new 7, it stores 7 and returns 5.
        if (expectedValue != currentValue) {
            return currentValue
        }

        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun AtomicIntegerArray.compareAndExchangeIntAt(index: Int, expectedValue: Int, newValue: Int): Int {
    // The index is not checked here; get(index) throws for an out-of-range index before any set is
    // tried.
    while (true) {
        val currentValue = get(index)
        if (expectedValue != currentValue) {
            return currentValue
        }

        if (compareAndSet(index, expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun AtomicLong.compareAndExchangeLong(expectedValue: Long, newValue: Long): Long {
    while (true) {
        val currentValue = get()
        if (expectedValue != currentValue) {
            return currentValue
        }

        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun AtomicLongArray.compareAndExchangeLongAt(index: Int, expectedValue: Long, newValue: Long): Long {
    while (true) {
        val currentValue = get(index)
        if (expectedValue != currentValue) {
            return currentValue
        }

        if (compareAndSet(index, expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun <T> AtomicReference<T>.compareAndExchangeRef(expectedValue: T, newValue: T): T {
    // This do-while retries just like the while loops: a failed compareAndSet leads to a fresh
    // read.
    do {
        val currentValue = get()
        // Reference versions compare by identity, so an equal but distinct object counts as a
        // mismatch and is returned.
        if (expectedValue !== currentValue) {
            return currentValue
        }
    } while (!compareAndSet(expectedValue, newValue))

    return expectedValue
}

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun <T> AtomicReferenceArray<T>.compareAndExchangeRefAt(index: Int, expectedValue: T, newValue: T): T {
    while (true) {
        val currentValue = get(index)
        if (expectedValue !== currentValue) {
            return currentValue
        }

        if (compareAndSet(index, expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@ExperimentalStdlibApi
@SinceKotlin("2.1")
fun AtomicBoolean.compareAndExchangeBoolean(expectedValue: Boolean, newValue: Boolean): Boolean {
    while (true) {
        val currentValue = get()
        if (expectedValue != currentValue) {
            return currentValue
        }

        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}
