/*
 * Holds available, total and threshold memory and a low-RAM flag.
 */
package com.didi.little

data class Raw(
        val availMem: Long, val totalMem: Long,
        val threshold: Long,
        val isLowRamDevice: Boolean
)
