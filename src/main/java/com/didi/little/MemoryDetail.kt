package com.didi.little

/**
 * Field names follow the Native Heap, Dalvik Heap and TOTAL rows of a meminfo dump.
 */
data class MemoryDetail(
    val nativeHeapPss: Pss,
    val dalvikHeapPss: Pss,
    val totalPss: Pss,
    val dalvikHeap: DalvikHeap,
    val nativeHeap: NativeHeap,
    val total: Total
)
