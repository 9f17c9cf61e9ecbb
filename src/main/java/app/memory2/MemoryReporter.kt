/*
 * Turns a MemoryData snapshot into plain-text tables printed to standard output, receiving the
 * snapshot through the DataCallback onData hook. onData hands it to one printer per section in
 * turn: Dalvik limits, system-wide memory, per-heap detail and the app summary. It ends with a
 * thread listing that is read live at print time, not taken from the snapshot. Each printer builds
 * its whole section in its own buffer and prints it with one println. All values go through the
 * three shared format strings with Locale.US, so column layout does not depend on the device
 * locale.
 */
package app.memory2

import android.os.Process
import com.didi.little.MemoryData
import com.didi.little.AppSummary
import com.didi.little.DalvikVm
import com.didi.little.DataCallback
import com.didi.little.MemoryDetail
import com.didi.little.Raw
import com.didi.little.toMB
import java.util.Locale

class MemoryReporter : DataCallback<MemoryData> {

    /**
     * Label right-aligned in 21 characters, value in 8; these widths are minimums, so a longer
     * value widens its column instead of being cut.
     */
    val pairFormat = "%21s %8s\n"
    /**
     * Two label/value pairs on one line, used for the TOTAL and TOTAL SWAP row.
     */
    val quadFormat = "%21s %8s %21s %8s\n"
    /**
     * One 14-character row label followed by six 12-character columns, matching the six headers
     * printed in printMemorySummary.
     */
    val tableFormat = "%14s %12s %12s %12s %12s %12s %12s\n"

    /**
     * Sections print in this fixed order; printThreadSummary takes no argument because it samples
     * threads at the moment it runs.
     */
    override fun onData(data: MemoryData) {
        printDalvikSummary(data.dalvik)
        printRawSummary(data.raw)
        printMemorySummary(data.memoryDetail)
        printAppSummary(data.appSummary)
        printThreadSummary()
    }

    /**
     * Prints each category under a Pss(KB) header; the two totals share one line after a blank
     * spacer line, so they stand apart from the per-category rows.
     */
    fun printAppSummary(appSummary: AppSummary) {
        val builder = StringBuffer()
        builder.append("\nApp Summary \n")
        builder.append(String.format(Locale.US, pairFormat, "", "Pss(KB)"))
        builder.append(String.format(Locale.US, pairFormat, "", "------"))
        builder.append(String.format(Locale.US, pairFormat, "Java Heap:", appSummary.readJavaHeap()))
        builder.append(String.format(Locale.US, pairFormat, "Native Heap:", appSummary.readNativeHeap()))
        builder.append(String.format(Locale.US, pairFormat, "Code:", appSummary.readCode()))
        builder.append(String.format(Locale.US, pairFormat, "Stack:", appSummary.readStack()))
        builder.append(String.format(Locale.US, pairFormat, "Graphics:", appSummary.readGraphics()))
        builder.append(
            String.format(
                Locale.US,
                pairFormat,
                "Private Other:",
                appSummary.readPrivateOther()
            )
        )
        builder.append(String.format(Locale.US, pairFormat, "System:", appSummary.readSystem()))
        builder.append(" \n")
        builder.append(
            String.format(
                Locale.US,
                quadFormat,
                "TOTAL:", appSummary.readTotalPss(),
                "TOTAL SWAP:", appSummary.readTotalSwap()
            )
        )

        println(builder.toString())
    }


    /**
     * Values are printed exactly as DalvikVm's readers return them, under an MB header.
     */
    fun printDalvikSummary(dalvikVm: DalvikVm) {
        val builder = StringBuffer()
        builder.append("\nDalvik Summary (From: Runtime.getRuntime() \n")
        builder.append(String.format(Locale.US, pairFormat, "", "MB"))
        builder.append(String.format(Locale.US, pairFormat, "", "------"))

        builder.append(
            String.format(
                Locale.US,
                pairFormat, "heapGrowthLimit:", dalvikVm.readHeapGrowthLimit()
            )
        )
        builder.append(String.format(Locale.US, pairFormat, "largeHeap:", dalvikVm.readLargeHeap()))
        builder.append(String.format(Locale.US, pairFormat, "heapSize:", dalvikVm.readHeapSize()))
        println(builder.toString())
    }

    /**
     * Prints native, Dalvik and TOTAL rows; each row takes its first three numbers from a Pss
     * object and its last three (size, alloc, free) from a heap object, in the order of the header
     * row.
     */
    fun printMemorySummary(memory: MemoryDetail) {
        val builder = StringBuffer()
        builder.append("Applications Memory Usage (in Kilobytes):)\n")
        builder.append("** MEMINFO in pid ${Process.myPid()} [com.example.app] *\n")

        // Header cells go through the same tableFormat as the numbers, so every heading sits
        // right-aligned over its column.
        builder.append(
            String.format(
                Locale.US,
                tableFormat, "", "Pss Total", "Private Dirty", "Private Clean",
                "Heap Size", "Heap Alloc", "Heap Free"
            )
        )
        builder.append(
            String.format(
                Locale.US,
                tableFormat, "- - - - - -", "- - - - - -", "- - - - - -", "- - - - - -",
                "- - - - - -", "- - - - - -", "- - - - - -"
            )
        )
        builder.append(
            String.format(
                Locale.US,
                tableFormat, "Native Heap", memory.nativeHeapPss.total, memory.nativeHeapPss.privateDirty,
                memory.nativeHeapPss.privateShare, memory.nativeHeap.heapSize, memory.nativeHeap.heapAlloc, memory.nativeHeap.heapFree
            )
        )
        builder.append(
            String.format(
                Locale.US,
                tableFormat, "Dalvik Heap", memory.dalvikHeapPss.total, memory.dalvikHeapPss.privateDirty,
                memory.dalvikHeapPss.privateShare, memory.dalvikHeap.readHeapSize(), memory.dalvikHeap.readHeapAlloc(), memory.dalvikHeap.readHeapFree()
            )
        )
        builder.append(
            String.format(
                Locale.US,
                tableFormat, "TOTAL", memory.totalPss.total, memory.totalPss.privateDirty, memory.totalPss.privateShare,
                memory.total.heapSize, memory.total.heapAlloc, memory.total.heapFree
            )
        )
        println(builder.append("\n").toString())
    }

    /**
     * availMem, totalMem and threshold each pass through toMB before printing; isLowRamDevice is a
     * Boolean and prints as true or false under %s.
     */
    fun printRawSummary(raw: Raw) {
        val builder = StringBuffer()
        builder.append("\nRaw  Summary (From: android.app.ActivityManager.MemoryInfo)\n")

        builder.append(String.format(Locale.US, pairFormat, "availMem:", raw.availMem.toMB()))
        builder.append(String.format(Locale.US, pairFormat, "totalMem:", raw.totalMem.toMB()))
        builder.append(String.format(Locale.US, pairFormat, "threshold:", raw.threshold.toMB()))
        builder.append(String.format(Locale.US, pairFormat, "isLowRamDevice:", raw.isLowRamDevice))
        println(builder.toString())
    }


    fun printThreadSummary() {

        val builder = StringBuffer()
        // getAllStackTraces returns a map keyed by every live thread, and only the keys are used;
        // the iteration order is not defined, so rows can change order between runs.
        val threads = Thread.getAllStackTraces().keys
        builder.append("\n")
        builder.append("Thread size ： " + threads.size + " \n")
        threads.forEach {
            val name = it.name
            val state = it.state
            val priority = it.priority
            // Each row shows the thread name left-aligned in 20 characters, then its state, its
            // priority as %d and Daemon or Normal, separated by tabs.
            val daemon = if (it.isDaemon) "Daemon" else "Normal"
            builder.append(
                String.format(
                    Locale.US,
                    "%-20s \t %s \t %d \t %s\n", name, state, priority, daemon
                )
            )
        }
        println(builder.toString())
    }
}
