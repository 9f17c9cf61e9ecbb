/*
 * Extension and top-level functions that read memory figures from Android's Debug, Runtime and
 * ActivityManager APIs and pack them into the data holders that get printed. getMemorySnapshot is
 * the combining step. It calls getNativeHeap and getRuntimeMemory, adds their figures into a
 * total, and pairs them with per-heap values from the Debug.MemoryInfo it is given.
 */
package app.memory2

import android.app.ActivityManager
import android.os.Debug
import com.didi.little.AppSummary
import com.didi.little.DalvikHeap
import com.didi.little.DalvikVm
import com.didi.little.MemoryDetail
import com.didi.little.NativeHeap
import com.didi.little.OrderListItemEntity2
import com.didi.little.Raw
import com.didi.little.OrderPriceModel
import com.didi.little.toKB
import com.didi.little.toMB

/**
 * Each stat is looked up by key, and a missing key gives null, which becomes 0. A value that fails
 * toInt throws instead; the catch prints the trace and returns the default AppSummary(), which
 * discards every value already read.
 */
fun Debug.MemoryInfo.getAppSummary(): AppSummary {
    try {
        val javaHeap = getMemoryStat("summary.java-heap")?.toInt() ?: 0
        val nativeHeap = getMemoryStat("summary.native-heap")?.toInt() ?: 0
        val code = getMemoryStat("summary.code")?.toInt() ?: 0
        val stack = getMemoryStat("summary.stack")?.toInt() ?: 0
        val graphics = getMemoryStat("summary.graphics")?.toInt() ?: 0
        val privateOther = getMemoryStat("summary.private-other")?.toInt() ?: 0
        val system = getMemoryStat("summary.system")?.toInt() ?: 0
        val totalPss = getMemoryStat("summary.total-pss")?.toInt() ?: 0
        val totalSwap = getMemoryStat("summary.total-swap")?.toInt() ?: 0

        return AppSummary(
            totalPss,
            totalSwap,
            javaHeap,
            nativeHeap,
            code,
            stack,
            graphics,
            privateOther,
            system
        )
    }catch (e: java.lang.Exception){

        e.printStackTrace()
    }
    return AppSummary()
}


fun getRuntimeMemory(): DalvikHeap {

    // totalMemory is the heap currently reserved and freeMemory is the unused part of it, so their
    // difference is the amount in use; for example, an 8192 KB heap with 2048 KB free gives 6144
    // KB allocated.
    val heapSize: Long = Runtime.getRuntime().totalMemory().toKB()
    val free: Long = Runtime.getRuntime().freeMemory().toKB()
    val allocate = heapSize - free
    return DalvikHeap(heapSize, allocate, free)
}


fun ActivityManager.getDalvikVm(): DalvikVm {

    // memoryClass and largeMemoryClass are per-app heap limits in megabytes, while maxMemory is in
    // bytes and is passed through toMB.
    val heapGrowthLimit: Int = this.memoryClass
    val largeHeap: Int = this.largeMemoryClass
    val heapSize: Long = Runtime.getRuntime().maxMemory().toMB()
    return DalvikVm(heapGrowthLimit, largeHeap, heapSize)
}


fun getMemorySnapshot(memoryInfo: Debug.MemoryInfo): MemoryDetail {
    val nativeHeap: NativeHeap = getNativeHeap()
    val dalvikHeap: DalvikHeap = getRuntimeMemory()
    // Sums native and Dalvik figures field by field; for example, a native size of 20000 plus a
    // Dalvik size of 8000 gives a total size of 28000.
    val total = OrderPriceModel(
        nativeHeap.heapSize + dalvikHeap.readHeapSize(),
        nativeHeap.heapAlloc + dalvikHeap.readHeapAlloc(),
        nativeHeap.heapFree + dalvikHeap.readHeapFree()
    )

    val nativeHeapPss =
        OrderListItemEntity2(
            memoryInfo.nativePss,
            memoryInfo.nativePrivateDirty,
            memoryInfo.nativeSharedDirty
        )
    val dalvikHeapPss =
        OrderListItemEntity2(
            memoryInfo.dalvikPss,
            memoryInfo.dalvikPrivateDirty,
            memoryInfo.dalvikSharedDirty
        )
    val totalHeapPss =
        OrderListItemEntity2(
            memoryInfo.totalPss,
            memoryInfo.totalPrivateDirty,
            memoryInfo.totalSharedDirty
        )
   return MemoryDetail(nativeHeapPss, dalvikHeapPss, totalHeapPss, dalvikHeap, nativeHeap,total)
}

fun getNativeHeap(): NativeHeap {
    // native heap sizes are reported in bytes, converted to KB here
    val nativeSize: Long = Debug.getNativeHeapSize().toKB()
    val nativeFree: Long = Debug.getNativeHeapFreeSize().toKB()
    val allocate: Long = Debug.getNativeHeapAllocatedSize().toKB()
    return NativeHeap(nativeSize, allocate, nativeFree)
}

fun ActivityManager.getRaw(): Raw {
    val memoryInfo = ActivityManager.MemoryInfo()
    // getMemoryInfo fills the object passed in, so its fields can only be read after this call.
    this.getMemoryInfo(memoryInfo)

    val isLowRamDevice: Boolean = this.isLowRamDevice
    return Raw(memoryInfo.availMem, memoryInfo.totalMem, memoryInfo.threshold, isLowRamDevice)
}
