/*
 * Bundles the Pss readings for the native heap, the Dalvik heap and the total, plus per-heap
 * breakdowns and an overall total.
 */
package com.didi.little

data class MemoryDetail(
    val nativeHeapPss: OrderListItemEntity2,
    val dalvikHeapPss: OrderListItemEntity2,
    val totalPss: OrderListItemEntity2,
    val dalvikHeap: DalvikHeap,
    val nativeHeap: NativeHeap,
    val total: OrderPriceModel
)
