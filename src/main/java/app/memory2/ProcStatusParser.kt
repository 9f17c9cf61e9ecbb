/*
 * Reads /proc/self/status line by line and fills a CloseReasonItemEntity with VM size, peak VM
 * size and thread count; lines it does not recognise leave fields at their defaults.
 */
package app.memory2

import com.didi.little.CloseReasonItemEntity
import java.io.File
import java.util.Locale

/**
 * 解析 /proc/self/status
 */
class ProcStatusParser {

    private val vmSizeKey = "vmsize"
    private val vmPeakKey = "vmpeak"
    private val threadsKey = "threads"

    fun parse(): CloseReasonItemEntity {
        val result = File("/proc/self/status").readLines()
        if (result.isEmpty()) {
            return CloseReasonItemEntity()
        } else {
            val vm = CloseReasonItemEntity()
            result.forEach {
                // Takes the first run of digits on the line, e.g. "VmSize:   123456 kB" gives
                // 123456; lines without digits are skipped, and a later matching line overwrites
                // an earlier one.
                val matchs = Regex("\\d+").find(it)
                val value = matchs?.value
                if (value != null && value.isNotBlank()) {
                    when {
                        it.lowercase(Locale.ROOT).contains(vmSizeKey) -> {
                            vm.vmSize = value.toLong()
                        }
                        it.lowercase(Locale.ROOT).contains(vmPeakKey) -> {
                            vm.vmPeakSize = value.toLong()
                        }
                        it.lowercase(Locale.ROOT).contains(threadsKey) -> {
                            vm.threads = value.toInt()
                        }
                    }
                }
            }
            return vm
        }

    }
}
