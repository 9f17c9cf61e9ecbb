package app.memory2

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.little.BasePlugin
import com.didi.little.DeviceInfo
import com.didi.little.MemInfo
import com.didi.little.Vm
import com.didi.little.memory.MemoryPluginConfig
import com.didi.little.report.Issue
import org.json.JSONObject

class MemoryMonitor(var config: MemoryPluginConfig) : BasePlugin() {

    /**
     * 4 * 1024 * 1024 = 4,194,304; checkVmSize multiplies it by vmSizeRatio to get the limit.
     */
    private val unitBytes = 4 * 1024 * 1024

    /**
     * Takes one snapshot. The fifth MemInfo argument is whole seconds since config.startTime, so
     * 90,500 ms gives 90. The sixth is how long collection took, in milliseconds.
     */
    fun collectMemInfo(): MemInfo {
        val start = System.currentTimeMillis()
        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo)
        val am = pluginContext.context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val rawSummary = getRawSummary(am)
        val dalvik = getDalvikVm(am)
        val appSummary = getAppSummary(memoryInfo)
        val memoryDetail = getMemorySnapshot(memoryInfo)
        val end = System.currentTimeMillis()
        val memInfo = MemInfo(rawSummary, dalvik, appSummary, memoryDetail, (System.currentTimeMillis() - config.startTime) / 1000, end - start)
        return memInfo
    }

    /**
     * Listeners get the snapshot before any check runs. The checks read that same snapshot, so
     * reported values match what listeners saw.
     */
    override fun start() {
        val memInfo = collectMemInfo()
        dispatch(memInfo)
        detectIssues(memInfo)
    }

    /**
     * Thread count and VM size are read fresh from /proc/self/status, not taken from memInfo.
     */
    private fun detectIssues(memInfo: MemInfo) {
        val vm = ProcStatusParser().parse()
        checkThreads(vm)
        checkVmSize(vm)
        checkSystemRam(memInfo)
        checkDalvikHeap(memInfo)
        checkNativeHeap(memInfo)
        checkTotalPss(memInfo)
        checkGraphics(memInfo)
    }

    private fun dispatch(memInfo: MemInfo) {
        config.listeners2.forEach {
            it.onData(memInfo)
        }
    }

    /**
     * Fires only when the thread count is strictly above threadSize. The names come from
     * Thread.getAllStackTraces, which lists only Java threads, so there may be fewer names than
     * thread_size.
     */
    private fun checkThreads(vm: Vm) {
        if (config.threadSize < vm.threads) {
            val map: MutableSet<Thread> = Thread.getAllStackTraces().keys
            val sb = StringBuffer()
            // Every name is followed by a comma, including the last one.
            for (thread in map) {
                sb.append(thread.name).append(",")
            }
            reportIssue(Issue(JSONObject().apply {
                put("thread_size", vm.threads)
                put("thread_name", sb.toString())
            }, "threads"))
        }
    }

    private fun checkVmSize(vm: Vm) {
        // Checked only on 32-bit devices. With vmSizeRatio 2, the limit is 8,388,608 compared
        // against the parsed vmSize.
        if (!DeviceInfo.is64Bit() && unitBytes * config.vmSizeRatio <= vm.vmSize) {
            reportIssue(Issue(JSONObject().apply {
                put("vm_size", vm.vmSize)
                put("vm_peak", vm.vmSize)
            }, "vm"))
        }
    }

    private fun checkSystemRam(memInfo: MemInfo) {
        // Fires when free memory is at or below config.threshold times the system low-memory
        // threshold. For example, 1.5 × 200 MB fires at 300 MB or less. It also always fires on
        // low-RAM devices.
        if (memInfo.raw2.availMem <= config.threshold * memInfo.raw2.threshold || memInfo.raw2.isLowRamDevice) {
            reportIssue(Issue(JSONObject().apply {
                put("total_mem", memInfo.raw2.totalMem)
                put("avail_mem", memInfo.raw2.availMem)
                put("is_low_ram_device", memInfo.raw2.isLowRamDevice)
                put("threshold", memInfo.raw2.threshold)
            }, "raw"))
        }
    }

    private fun checkDalvikHeap(memInfo: MemInfo) {
        // The right-hand readings are divided by 1024 before comparing. Both checks run
        // independently, so one snapshot can raise both reports.
        if (memInfo.dalvik2.readHeapSize() * config.dalvikSizeRatio <= (memInfo.memoryDetail2).dalvikHeap2.readHeapGrowthLimit() / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("heap_size", memInfo.memoryDetail2.dalvikHeap2.readLargeHeap())
                put("heap_alloc", memInfo.memoryDetail2.dalvikHeap2.readHeapGrowthLimit())
                put("heap_free", memInfo.memoryDetail2.dalvikHeap2.readHeapSize())
            }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "dalvik" else "dalvik_below_0"))
        }
        if ((memInfo.dalvik2).readHeapSize() * config.dalvikSizeRatio <= memInfo.memoryDetail2.dalvikHeapPss2.readPrivateDirty() / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("private_dirty", memInfo.memoryDetail2.dalvikHeapPss2.readPrivateDirty())
                put("private_Share", memInfo.memoryDetail2.dalvikHeapPss2.readPrivateShare())
                put("total", memInfo.memoryDetail2.dalvikHeapPss2.readTotal())
            }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "dalvikPss" else "dalvik_below_0_pss"))
        }
    }

    private fun checkNativeHeap(memInfo: MemInfo) {
        // Both native checks share nativeSize. With nativeSize 300, they fire once the reading
        // reaches 307,200.
        if (config.nativeSize <= (memInfo.memoryDetail2).nativeHeapPss2.readPrivateDirty() / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("private_dirty", memInfo.memoryDetail2.nativeHeapPss2.readPrivateDirty())
                put("private_share", memInfo.memoryDetail2.nativeHeapPss2.readPrivateShare())
                put("total", memInfo.memoryDetail2.nativeHeapPss2.readTotal())
            }, "nativePss"))
        }
        if (config.nativeSize <= (memInfo.memoryDetail2).nativeHeap2.readHeapGrowthLimit() / 1024) {
            reportIssue(Issue(JSONObject().apply {
                put("heap_size", memInfo.memoryDetail2.nativeHeap2.readLargeHeap())
                put("heap_alloc", memInfo.memoryDetail2.nativeHeap2.readHeapGrowthLimit())
                put("heap_free", memInfo.memoryDetail2.nativeHeap2.readHeapSize())
            }, "native"))
        }
    }

    private fun checkTotalPss(memInfo: MemInfo) {
        // With pssSize 300, this fires once total PSS reaches 307,200 (300 × 1024).
        if (config.pssSize <= memInfo.appSummary2.readTotalPss() / 1024) {
            reportIssue(Issue(toJson(memInfo), "totalPss"))
        }
    }

    private fun checkGraphics(memInfo: MemInfo) {
        if (config.graphics <= memInfo.appSummary2.readGraphics() / 1024) {
            reportIssue(Issue(toJson(memInfo), "graphics"))
        }
    }

    /**
     * Shared payload for both the totalPss and the graphics reports.
     */
    private fun toJson(memInfo: MemInfo): JSONObject {
        val json = JSONObject()
        json.put("total_pss", memInfo.appSummary2.readTotalPss())
        json.put("total_swap", memInfo.appSummary2.readTotalSwap())
        json.put("java_heap", memInfo.appSummary2.readJavaHeap())
        json.put("native_heap", memInfo.appSummary2.readNativeHeap())
        json.put("code", memInfo.appSummary2.readCode())
        json.put("stack", memInfo.appSummary2.readStack())
        json.put("private_other", memInfo.appSummary2.readPrivateOther())
        json.put("graphics", memInfo.appSummary2.readGraphics())
        json.put("stack", memInfo.appSummary2.readStack())
        return json
    }
}
