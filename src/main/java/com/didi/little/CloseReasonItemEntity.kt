package com.didi.little

data class CloseReasonItemEntity(
    var vmSize: Long = 0L,
    var vmPeakSize: Long = 0L,
    var threads: Int = 0,
    var is64bit: Boolean = is64Bit()
) {
    // sizes are given in kB
    var vmSizeText = (vmSize.toLong() * 1024).humanSize()
    /**
     * Both texts are computed once at construction, so later writes to vmSize or vmPeakSize leave
     * them stale. For example, 2048 kB becomes 2097152 bytes.
     */
    var vmPeakSizeText = (vmPeakSize.toLong() * 1024).humanSize()

    override fun toString(): String {
        return "Vm(vmSize=$vmSize, vmPeakSize=$vmPeakSize, threads=$threads, is64bit=$is64bit)"
    }
}
