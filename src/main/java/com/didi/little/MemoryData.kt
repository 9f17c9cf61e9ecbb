/*
 * Groups one memory dump's parsed sections with the app running time and the dump time.
 */
package com.didi.little

data class MemoryData(
    val raw: Raw,
    val dalvik: DalvikVm,
    val appSummary: AppSummary,
    val memoryDetail: MemoryDetail,
    val appRunningTime: Long,
    val dumpTime: Long
)
