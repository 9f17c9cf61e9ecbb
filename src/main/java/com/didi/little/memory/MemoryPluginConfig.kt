/*
 * Holds the thresholds, ratios and listeners for a memory plugin, copied once from a chainable
 * Builder whose fields carry the defaults. build() hands the Builder to the constructor, whose
 * init block copies each value and records the creation time in startTime. After construction
 * every value except startTime can still be changed through the setters. The config keeps the
 * Builder's own listener list object, so listeners added to the Builder after build() also appear
 * here.
 */
package com.didi.little.memory

import app.memory2.MemoryReporter
import com.didi.little.DataCallback
import com.didi.little.MemoryData

class MemoryPluginConfig(builder: Builder) {

    private var dalvikSizeRatio: Double
    private var vmSizeRatio: Double

    /**
     * Starts as the same ArrayList instance as Builder.listeners, not a copy, until setListeners
     * replaces it.
     */
    private var listeners: List<DataCallback<MemoryData>>

    fun getListeners(): List<DataCallback<MemoryData>> {
        return listeners
    }

    fun setListeners(listeners: List<DataCallback<MemoryData>>) {
        this.listeners = listeners
    }

    /**
     * Native Heap max threshold.
     */
    private var nativeSize: Long

    fun getNativeSize(): Long {
        return nativeSize
    }

    fun setNativeSize(size: Long) {
        nativeSize = size
    }

    /**
     * Timestamp of config creation.
     */
    private var startTime: Long

    fun getStartTime(): Long {
        return startTime
    }

    private var pssSize: Long

    fun getPssSize(): Long {
        return pssSize
    }

    fun setPssSize(size: Long) {
        pssSize = size
    }

    private var threadSize: Long

    fun getThreadSize(): Long {
        return threadSize
    }

    fun setThreadSize(size: Long) {
        threadSize = size
    }

    private var graphics: Long

    fun getGraphicsSize(): Long {
        return graphics
    }

    fun setGraphicsSize(size: Long) {
        graphics = size
    }

    /**
     * Defaults to 2 from the Builder, and setRawThreshold limits it to 0..9, but setThreshold
     * below accepts any Int.
     */
    private var threshold: Int

    fun getThreshold(): Int {
        return threshold
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    init {
        vmSizeRatio = builder.vmSizeRatio
        listeners = builder.listeners
        nativeSize = builder.nativeSize
        threadSize = builder.threadSize
        dalvikSizeRatio = builder.dalvikSizeRatio
        pssSize = builder.pssSize
        graphics = builder.graphics
        threshold = builder.threshold
        // Set only here and has no setter, so it marks when build() ran, in milliseconds since the
        // epoch.
        startTime = System.currentTimeMillis()
    }

    fun getDalvikRatio(): Double {
        return dalvikSizeRatio
    }

    fun get32BitVmRatio(): Double {
        return vmSizeRatio
    }

    fun setDalvikRatio(ratio: Double) {
        dalvikSizeRatio = ratio
    }

    fun set32BitVmRatio(ratio: Double) {
        vmSizeRatio = ratio
    }

    class Builder {
        /**
         * Defaults used when a setter is not called: both ratios 1.0, the four sizes 200, 200, 300
         * and 200, and threshold 2.
         */
        internal var vmSizeRatio = 1.0
        internal var dalvikSizeRatio = 1.0
        internal var nativeSize: Long = 200
        internal var threadSize: Long = 200
        internal var pssSize: Long = 300
        internal var graphics: Long = 200
        internal var threshold = 2

        /**
         * Public and mutable, so callers can append to it or swap it out directly as well as
         * through setConsole and setMemoryListener.
         */
        var listeners: MutableList<DataCallback<MemoryData>> = ArrayList()

        fun build(): MemoryPluginConfig {
            return MemoryPluginConfig(this)
        }

        fun set32BitVmSizeRatio(ratio: Double): Builder {
            this.vmSizeRatio = ratio
            return this
        }

        /**
         * Appends a new MemoryReporter on each call, so calling it twice registers two.
         */
        fun setConsole(): Builder {
            listeners.add(MemoryReporter())
            return this
        }

        fun setDalvikSizeRatio(ratio: Double): Builder {
            dalvikSizeRatio = ratio
            return this
        }

        fun setGraphicsSize(size: Long): Builder {
            graphics = size
            return this
        }

        /**
         * Adds to the list rather than replacing earlier listeners.
         */
        fun setMemoryListener(listener: DataCallback<MemoryData>): Builder {
            this.listeners.add(listener)
            return this
        }

        fun setNativeSize(nativeSize: Long): Builder {
            this.nativeSize = nativeSize
            return this
        }

        fun setPssSize(pssSize: Long): Builder {
            this.pssSize = pssSize
            return this
        }

        fun setRawThreshold(size: Long): Builder {
            // Only 0 through 9 inclusive is accepted; anything else throws before threshold
            // changes.
            if (size !in 0..9) {
                throw IllegalArgumentException("threshold in 0...9")
            }
            // Narrowing to Int is exact because the check above allows only 0..9, for example 5L
            // becomes 5.
            threshold = size.toInt()
            return this
        }

        /**
         * Sets the thread size.
         */
        fun setThreadSize(size: Long): Builder {
            threadSize = size
            return this
        }
    }
}
