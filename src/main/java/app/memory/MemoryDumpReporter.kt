/*
 * Turns each memory sample into Omega analytics events. Every sample sends its dump time and app
 * running time as two events: a general dump-rate event and one event picked by the device's
 * Android version. Dalvik heap figures and raw memory figures are sent only for the first sample
 * each instance receives.
 */
package app.memory

import android.os.Build
import com.didi.litte.sampling.issue.BaseIssueListener
import com.didi.little.DataCallback
import com.didi.little.MemoryData
import com.didichuxing.omega.sdk.Omega
import java.util.LinkedHashMap

class MemoryDumpReporter : DataCallback<MemoryData> {
    /**
     * Starts false, so the one-off dalvik and raw events go out on the first onData call.
     */
    private var reported = false
    override fun onData(data: MemoryData) {
        val params: Map<String, Any> = mapOf(
            "dump_memory_time" to data.dumpTime,
            "app_running_time" to data.appRunningTime,
        )
        Omega.trackEvent("tech_memory_dump_rate", params)
        // The same params go to exactly one of these two events, split at API 26 (Android O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Omega.trackEvent("tech_memory_above_0_rate", params)
        } else {
            Omega.trackEvent("tech_memory_below_0_rate", params)
        }

        if (!reported) {
            val params2 = BaseIssueListener.buildParam(LinkedHashMap())
            params2["heap_growth_limit"] = data.dalvik.readHeapGrowthLimit()
            params2["heap_size"] = data.dalvik.readHeapSize()
            params2["large_heap"] = data.dalvik.readLargeHeap()
            Omega.trackEvent("tech_app_dalvik_info", params2)

            val param3 = BaseIssueListener.buildParam(LinkedHashMap())
            param3["total_mem"] = data.raw.totalMem
            param3["threshold"] = data.raw.threshold
            param3["avail_mem"] = data.raw.availMem
            Omega.trackEvent("tech_app_raw_info", param3)

        }
        // This is set outside the if, so it is already true on every later call, and this class
        // never resets it.
        reported = true
    }
}
