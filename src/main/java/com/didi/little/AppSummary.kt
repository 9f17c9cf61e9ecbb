/*
 * Groups nine app memory figures in an immutable data class; each one defaults to zero, stays
 * private, and is read through its matching read getter.
 */
package com.didi.little

//app内存分析
data class AppSummary(
    private val totalPss: Int = 0,
    private val totalSwap: Int = 0,
    private val javaHeap: Int = 0,
    private val nativeHeap: Int = 0,
    private val code: Int = 0,
    private val stack: Int = 0,
    private val graphics: Int = 0,
    private val privateOther: Int = 0,
    private val system: Int = 0
) {
    fun readTotalPss() = totalPss
    fun readTotalSwap() = totalSwap
    fun readJavaHeap() = javaHeap
    fun readNativeHeap() = nativeHeap
    fun readCode() = code
    fun readStack() = stack
    fun readGraphics() = graphics
    fun readPrivateOther() = privateOther
    fun readSystem() = system
}
