/*
 * Holds heap size, allocated and free amounts; toString prints them under the label Total.
 */
package com.didi.little

data class OrderPriceModel(val heapSize: Long,
                           val heapAlloc: Long,
                           val heapFree: Long) {
    override fun toString(): String {
        return "Total(heapSize=$heapSize, heapAlloc=$heapAlloc, heapFree=$heapFree)"
    }
}
