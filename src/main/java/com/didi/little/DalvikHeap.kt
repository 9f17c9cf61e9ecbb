/*
 * Holds the heap size and its allocated and free amounts, read through getters.
 */
package com.didi.little

//使用了多少堆内存
data class DalvikHeap(
    private val heapSize: Long,
    private val heapAlloc: Long,
    private val heapFree: Long
) {
    fun readHeapSize() = heapSize
    fun readHeapAlloc() = heapAlloc
    fun readHeapFree() = heapFree
}
