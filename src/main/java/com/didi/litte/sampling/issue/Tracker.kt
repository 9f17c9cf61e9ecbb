/*
 * Gathers twelve issue listeners into one shared list and defines string constants for memory and
 * resource rate events. Everything lives in the companion, so callers use Tracker.getSelleTec()
 * and the constants without creating an instance. The listener list is created when the companion
 * is first accessed and is returned unchanged on every call after that.
 */
package com.didi.litte.sampling.issue

import selletec.DalvikBelowZeroListener
import selletec.DalvikBelowZeroPssListener
import selletec.DalvikPeakRateListener
import selletec.DalvikPssPeakRateListener
import selletec.FdPeakRateListener
import selletec.GraphicsPeakRateListener
import selletec.NativePeakRateListener
import selletec.NativePssPeakRateListener
import selletec.ThreadPeakRateListener
import selletec.ThresholdPeakRateListener
import selletec.TotalPssPeakRateListener
import selletec.VmPeakRateListener
import issue.IssueListener

/**
 * Has no instance members, so creating an instance gives access to nothing.
 */
class Tracker {

    companion object {
        /**
         * Built once, on first access to the companion. Every getSelleTec call returns this
         * same list and the same listener instances.
         */
        private val listeners: List<IssueListener> = listOf(
            FdPeakRateListener(),
            GraphicsPeakRateListener(),
            DalvikPeakRateListener(),
            DalvikPssPeakRateListener(),
            NativePeakRateListener(),
            NativePssPeakRateListener(),
            VmPeakRateListener(),
            ThreadPeakRateListener(),
            TotalPssPeakRateListener(),
            ThresholdPeakRateListener(),
            DalvikBelowZeroPssListener(),
            DalvikBelowZeroListener()
        )

        /**
         * Exposes the list through the read-only List type. Callers share the same listener
         * objects, so any state inside a listener is shared too.
         */
        fun getSelleTec(): List<IssueListener> = listeners

        /**
         * These are plain string keys. Nothing in this class reads them, so renaming a value
         * changes only what other code that uses the constant sees.
         */
        const val JAVA_RSS_PEAK_RATE = "tech_java_rss_peak_rate"

        const val JAVA_PSS_PEAK_RATE = "tech_java_pss_peak_rate"

        const val JAVA_RSS_BELOW_O_PEAK_RATE = "tech_java_rss_below_o_peak_rate"

        const val JAVA_PSS_BELOW_O_PEAK_RATE = "tech_java_pss_below_o_peak_rate"

        const val NATIVE_PSS_PEAK_RATE = "tech_native_pss_peak_rate"

        const val NATIVE_RSS_PEAK_RATE = "tech_native_rss_peak_rate"

        const val GRAPHICS_PEAK_RATE = "tech_graphics_peak_rate"

        const val THREAD_PEAK_RATE = "tech_thread_peak_rate"

        const val FD_PEAK_RATE = "tech_fd_peak_rate"

        const val VM_32_BIT_PEAK_RATE = "tech_32_bit_vm_peak_rate"

        const val VM_64_BIT_PEAK_RATE = "tech_64_bit_vm_peak_rate"

        const val THRESHOLD_PEAK_RATE = "tech_threshold_peak_rate"

        /**
         * Keep this name and value exactly as they are, since other code may match on the literal
         * string.
         */
        const val PROCESS_PEEK_RATE = "tech_process_peek_rate"

        const val MEMORY_DUMP_RATE = "tech_memory_dump_rate"

        const val MEMORY_BELOW_0_RATE = "tech_memory_below_0_rate"

        const val MEMORY_ABOVE_0_RATE = "tech_memory_above_0_rate"
    }

}
