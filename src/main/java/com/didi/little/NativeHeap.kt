/*
 * Holds the size, allocated amount and free amount of the native heap.
 */
package com.didi.little

data class NativeHeap(
    val heapSize: Long,
    val heapAlloc: Long,
    val heapFree: Long
)
