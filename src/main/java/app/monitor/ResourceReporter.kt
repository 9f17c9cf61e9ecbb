/*
 * Takes a one-off snapshot of this process's memory and resource use and hands it as a flat
 * key-value map to MerchantTrackHelper.trackMemoryStats. reportStats merges three sources: the
 * MemoryData built by collectMemorySnapshot from ActivityManager and Debug.MemoryInfo, the
 * virtual-memory and thread fields read from ProcStatusParser, and a count of open file
 * descriptors. reportAsync posts the same work to a shared worker handler so the caller's thread
 * does not do the reading.
 */
package app.monitor

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.text.TextUtils
import app.memory2.ProcStatusParser
import app.memory2.getAppSummary
import app.memory2.getDalvikVm
import app.memory2.getMemorySnapshot
import app.memory2.getRaw
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.little.MemoryData
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import java.io.File

object ResourceReporter {

    @JvmStatic
    fun reportStats() {
        val statusParser = ProcStatusParser().parse()
        // Values are nullable because any MemoryData section may be null; every key is still put,
        // mapped to null when its source is missing.
        val map: MutableMap<String, Any?> = mutableMapOf()
        val memoryData = collectMemorySnapshot()

        // These keys come from the raw section, the next block from the app summary, and the two
        // after it from the detailed native and Java heap data.
        map["total_mem"] = memoryData.raw?.totalMem
        map["avail_mem"] = memoryData.raw?.availMem
        map["is_low_ram_device"] = memoryData.raw?.isLowRamDevice
        map["threshold"] = memoryData.raw?.threshold

        map["total_pss"] = memoryData.appSummary?.readTotalPss()
        map["total_swap"] = memoryData.appSummary?.readTotalSwap()
        map["java_heap"] = memoryData.appSummary?.readJavaHeap()
        map["native_heap"] = memoryData.appSummary?.readNativeHeap()
        map["code"] = memoryData.appSummary?.readCode()
        map["stack"] = memoryData.appSummary?.readStack()
        map["private_other"] = memoryData.appSummary?.readPrivateOther()
        map["graphics"] = memoryData.appSummary?.readGraphics()

        map["native_private_dirty"] = memoryData.memoryDetail?.nativeHeapPss?.privateDirty
        map["native_private_share"] = memoryData.memoryDetail?.nativeHeapPss?.privateShare
        map["native_total"] = memoryData.memoryDetail?.nativeHeapPss?.total
        map["native_heap_size"] = memoryData.memoryDetail?.nativeHeap?.heapSize
        map["native_heap_alloc"] = memoryData.memoryDetail?.nativeHeap?.heapAlloc
        map["native_heap_free"] = memoryData.memoryDetail?.nativeHeap?.heapFree

        map["java_heap_size"] = memoryData.memoryDetail?.dalvikHeap?.readHeapSize()
        map["java_heap_alloc"] = memoryData.memoryDetail?.dalvikHeap?.readHeapAlloc()
        map["java_heap_free"] = memoryData.memoryDetail?.dalvikHeap?.readHeapFree()
        map["java_private_dirty"] = memoryData.memoryDetail?.dalvikHeapPss?.privateDirty
        map["java_private_Share"] = memoryData.memoryDetail?.dalvikHeapPss?.privateShare
        map["java_total"] = memoryData.memoryDetail?.dalvikHeapPss?.total

        map["vm_size"] = statusParser.vmSizeText
        map["vm_peak"] = statusParser.vmPeakSizeText
        map["thread_size"] = statusParser.threads

        map["fd_size"] = countFileDescriptors()
        MerchantTrackHelper.trackMemoryStats(map)
    }

    /**
     * Counts entries of this process's fd directory whose names are all digits. The result is -1
     * when the directory does not exist, when listFiles returns null, or when no entry matches, so
     * -1 stands for both failure and zero.
     */
    private fun countFileDescriptors(): Int {
        val fdDir = File("/proc/self/fd")
        if (!fdDir.exists()) {
            return -1
        }
        return fdDir.let {
            it.listFiles { _, name -> TextUtils.isDigitsOnly(name) }
        }?.let {
            // For example, 57 matching entries give 57, while 0 entries become null here and then
            // -1.
            it.size.takeIf { it != 0 }
        } ?: -1
    }

    /**
     * Builds MemoryData from the ActivityManager-derived sections plus a freshly filled
     * Debug.MemoryInfo, and passes the collection time in milliseconds as the last argument; for
     * example, a start at 1000 and an end at 1012 give 12.
     */
    private fun collectMemorySnapshot(): MemoryData {
        val startTime = System.currentTimeMillis()
        val memoryInfo = Debug.MemoryInfo().also {
            // Debug.getMemoryInfo fills the object passed to it, which is why it is called inside
            // also before the info is read.
            Debug.getMemoryInfo(it)
        }
        val activityManager =
            AppContextHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return MemoryData(
            activityManager.getRaw(),
            activityManager.getDalvikVm(),
            memoryInfo.getAppSummary(),
            getMemorySnapshot(memoryInfo),
            0L,
            System.currentTimeMillis() - startTime)
    }

    fun reportAsync() {
        // Returns at once, with no result; the report runs later on the work handler's thread.
        HandlerThreadFactory.getWorkHandler().post {
            ResourceReporter.reportStats()
        }
    }

}
