/*
 * Carries one reported issue as JSON content plus a category name (default FD), status 0, empty
 * msg and creation time in milliseconds; only msg can change afterwards.
 */
package com.didi.little.report

import org.json.JSONObject

data class Issue(val content: JSONObject,
                 val name: String = FD,
                 val status: Int = 0,
                 var msg: String = "",
                 val time: Long = System.currentTimeMillis()) {
    /**
     * Category strings for name; nothing here checks that name is one of them.
     */
    companion object {
        const val FD = "fd"
        const val VM = "vm"
        const val NATIVE = "native"
        const val DALVIK = "dalvik"
        const val DALVIK_BELOW_0 = "dalvik_below_0"
        const val DALVIK_BELOW_0_PSS = "dalvik_below_0_pss"
        const val DALVIK_PSS = "dalvikPss"
        const val RAW = "raw"
        const val THREADS = "threads"
        const val NATIVE_PSS = "nativePss"
        const val TOTAL_PSS = "totalPss"
        const val GRAPHICS = "graphics"
    }
}
