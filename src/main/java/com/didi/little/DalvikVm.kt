/*
 * Holds the VM heap growth limit, the large heap size and the heap size, read through getters.
 */
package com.didi.little

//最大可以使用多大的虚拟机
data class DalvikVm(
    private val heapGrowthLimit: Int,
    private val largeHeap: Int,
    private val heapSize: Long
) {
    fun readHeapGrowthLimit() = heapGrowthLimit
    fun readLargeHeap() = largeHeap
    fun readHeapSize() = heapSize
}
