/*
 * Samples the process's memory figures, hands the snapshot to every configured listener, then
 * compares it against the limits in config and reports an Issue for each limit crossed. start
 * drives the sequence: collectMemInfo builds one MemoryData, dispatch fans it out, and
 * detectIssues runs the thread and VM-size checks on a fresh /proc/self/status parse before the
 * RAM, heap, PSS and graphics checks on the snapshot. Every check is independent, so one run can
 * report several issues or none.
 */
package app.memory2

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.little.BasePlugin
import com.didi.little.is64Bit
import com.didi.little.MemoryData
import com.didi.little.CloseReasonItemEntity
import com.didi.little.memory.MemoryPluginConfig
import com.didi.little.report.Issue
import org.json.JSONObject

class MemoryMonitor(var config: MemoryPluginConfig) : BasePlugin() {

    /**
     * Equals 4194304; checkVmSize multiplies it by the configured 32-bit ratio to get its VM-size
     * limit.
     */
    private val unitBytes = 4 * 1024 * 1024

    /**
     * One Debug.MemoryInfo read feeds both the app summary and the detailed snapshot, so the two
     * agree. The last two MemoryData arguments are whole seconds since config's start time and the
     * milliseconds this collection took.
     */
    fun collectMemInfo(): MemoryData {
        val start = System.currentTimeMillis()
        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo)
        val am = context.context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val rawSummary = am.getRaw()
        val dalvik = am.getDalvikVm()
        val appSummary = memoryInfo.getAppSummary()
        val memoryDetail = getMemorySnapshot(memoryInfo)
        val end = System.currentTimeMillis()
        val memInfo = MemoryData(rawSummary, dalvik, appSummary, memoryDetail, (System.currentTimeMillis() - config.getStartTime()) / 1000, end - start)
        return memInfo
    }

    override fun start() {
        // Listeners receive the data before any issue is reported, whatever the checks find.
        val memInfo = collectMemInfo()
        dispatch(memInfo)
        detectIssues(memInfo)
    }

    private fun detectIssues(memInfo: MemoryData) {
        // Status is re-read on every run, so thread and VM figures are current rather than taken
        // from the snapshot.
        val vm = ProcStatusParser().parse()
        checkThreads(vm)
        checkVmSize(vm)
        checkSystemRam(memInfo)
        checkDalvikHeap(memInfo)
        checkNativeHeap(memInfo)
        checkTotalPss(memInfo)
        checkGraphics(memInfo)
    }

    private fun dispatch(memInfo: MemoryData) {
        config.getListeners().forEach {
            it.onData(memInfo)
        }
    }

    private fun checkThreads(vm: CloseReasonItemEntity) {
        // Reports only when the count from /proc strictly exceeds the limit. Names come from
        // Thread.getAllStackTraces, which lists only Java threads, so the list can be shorter than
        // thread_size, and it ends with a comma.
        if (config.getThreadSize() < vm.threads) {
            val map: MutableSet<Thread> = Thread.getAllStackTraces().keys
            val sb = StringBuffer()
            for (thread in map) {
                sb.append(thread.name).append(",")
            }
            reportIssue(Issue(JSONObject().apply {
                put("thread_size", vm.threads)
                put("thread_name", sb.toString())
            }, "threads"))
        }
    }

    private fun checkVmSize(vm: CloseReasonItemEntity) {
        // Skipped in 64-bit processes; in 32-bit ones the limit is unitBytes times the ratio, e.g.
        // ratio 3 gives 12582912.
        if (!is64Bit() && unitBytes * config.get32BitVmRatio() <= vm.vmSize) {
            reportIssue(Issue(JSONObject().apply {
                put("vm_size", vm.vmSize)
                put("vm_peak", vm.vmSize)
            }, "vm"))
        }
    }

    private fun checkSystemRam(memInfo: MemoryData) {
        // A low-RAM device reports on every run regardless of available memory; otherwise the
        // limit is the configured multiplier times the raw threshold.
        if (memInfo.raw.availMem <= config.getThreshold() * memInfo.raw.threshold || memInfo.raw.isLowRamDevice) {
            reportIssue(Issue(JSONObject().apply {
                put("total_mem", memInfo.raw.totalMem)
                put("avail_mem", memInfo.raw.availMem)
                put("is_low_ram_device", memInfo.raw.isLowRamDevice)
                put("threshold", memInfo.raw.threshold)
            }, "raw"))
        }
    }

    private fun checkDalvikHeap(memInfo: MemoryData) {
        // The limit is the Dalvik VM heap size scaled by the ratio, while the measured value is
        // the snapshot's allocation divided by 1024; the issue type depends on whether the SDK is
        // at least O.
        if (memInfo.dalvik.readHeapSize() * config.getDalvikRatio() <= (memInfo.memoryDetail).dalvikHeap.readHeapAlloc() / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("heap_size", memInfo.memoryDetail.dalvikHeap.readHeapSize())
                put("heap_alloc", memInfo.memoryDetail.dalvikHeap.readHeapAlloc())
                put("heap_free", memInfo.memoryDetail.dalvikHeap.readHeapFree())
            }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "dalvik" else "dalvik_below_0"))
        }
        // Same limit, tested against private dirty Dalvik PSS instead of allocation, so both
        // Dalvik issues can fire in one run.
        if ((memInfo.dalvik).readHeapSize() * config.getDalvikRatio() <= memInfo.memoryDetail.dalvikHeapPss.privateDirty / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("private_dirty", memInfo.memoryDetail.dalvikHeapPss.privateDirty)
                put("private_Share", memInfo.memoryDetail.dalvikHeapPss.privateShare)
                put("total", memInfo.memoryDetail.dalvikHeapPss.total)
            }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "dalvikPss" else "dalvik_below_0_pss"))
        }
    }

    private fun checkNativeHeap(memInfo: MemoryData) {
        // Both native checks share one configured size: this one tests private dirty PSS, the next
        // tests heap allocation, each divided by 1024 first.
        if (config.getNativeSize() <= (memInfo.memoryDetail).nativeHeapPss.privateDirty / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("private_dirty", memInfo.memoryDetail.nativeHeapPss.privateDirty)
                put("private_share", memInfo.memoryDetail.nativeHeapPss.privateShare)
                put("total", memInfo.memoryDetail.nativeHeapPss.total)
            }, "nativePss"))
        }
        if (config.getNativeSize() <= (memInfo.memoryDetail).nativeHeap.heapAlloc / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("heap_size", memInfo.memoryDetail.nativeHeap.heapSize)
                put("heap_alloc", memInfo.memoryDetail.nativeHeap.heapAlloc)
                put("heap_free", memInfo.memoryDetail.nativeHeap.heapFree)
            }, "native"))
        }
    }

    private fun checkTotalPss(memInfo: MemoryData) {
        // Like the graphics check, this reports the whole summary from toJson rather than only the
        // value that crossed the limit.
        if (config.getPssSize() <= memInfo.appSummary.readTotalPss() / 1024) {
            reportIssue(Issue(toJson(memInfo), "totalPss"))
        }
    }

    private fun checkGraphics(memInfo: MemoryData) {
        if (config.getGraphicsSize() <= memInfo.appSummary.readGraphics() / 1024) {
            reportIssue(Issue(toJson(memInfo), "graphics"))
        }
    }

    private fun toJson(memInfo: MemoryData): JSONObject {
        val json = JSONObject()
        json.put("total_pss", memInfo.appSummary.readTotalPss())
        json.put("total_swap", memInfo.appSummary.readTotalSwap())
        json.put("java_heap", memInfo.appSummary.readJavaHeap())
        json.put("native_heap", memInfo.appSummary.readNativeHeap())
        json.put("code", memInfo.appSummary.readCode())
        json.put("stack", memInfo.appSummary.readStack())
        json.put("private_other", memInfo.appSummary.readPrivateOther())
        json.put("graphics", memInfo.appSummary.readGraphics())
        json.put("stack", memInfo.appSummary.readStack())
        return json
    }
}
