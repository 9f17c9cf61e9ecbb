package com.didi.little

data class CloseReasonItemEntity(
    var vmSize: Long = 0L,
    var vmPeakSize: Long = 0L,
    var threads: Int = 0,
    var is64bit: Boolean = is64Bit()
) {
    // sizes are given in kB
    val vmSizeText get() = (vmSize.toLong() * 1024).humanSize()
    /**
     * Both texts follow the current vmSize and vmPeakSize. For example, 2048 kB becomes 2097152
     * bytes.
     */
    val vmPeakSizeText get() = (vmPeakSize.toLong() * 1024).humanSize()

    override fun toString(): String {
        return "Vm(vmSize=$vmSize, vmPeakSize=$vmPeakSize, threads=$threads, is64bit=$is64bit)"
    }
}
