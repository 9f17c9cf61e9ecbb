/*
 * Collects the settings for a Little instance: a poll interval, issue listeners and plugins. Each
 * setter appends or stores its value and returns the same builder, so calls can be chained. build
 * then hands the builder itself to RealLittle, which reads these fields.
 */
package com.didi.little

import issue.IssueListener
import java.util.concurrent.TimeUnit

class LittleBuilderImpl : Little.Builder {
    /**
     * Poll interval in milliseconds; it stays 0 unless duration is called.
     */
    var pollTime: Long = 0

    /**
     * Listeners are kept in the order they were added, and adding the same listener twice keeps
     * both entries.
     */
    var selleTec: MutableList<IssueListener> = mutableListOf()

    var plugins: MutableList<Plugin> = mutableListOf()

    /** Returns [duration] as millis, or fails if it is out of bounds.  */
    fun checkedMillis(name: String, duration: Long, unit: TimeUnit): Long {
        require(duration >= 0L) { "$name < 0" }
        val millis = unit.toMillis(duration)
        require(millis <= Integer.MAX_VALUE) { "$name too large." }
        // Rejects a positive duration that rounds down to zero, for example 500 MICROSECONDS,
        // which converts to 0 ms.
        require(!(millis == 0L && duration > 0L)) { "$name too small." }
        return millis
    }

    override fun addIssueListener(listener: IssueListener): Little.Builder {
        this.selleTec.add(listener)
        return this
    }

    override fun addPlugin(plugin: Plugin): Little.Builder {
        this.plugins.add(plugin)
        return this
    }

    override fun build(): Little {
        // The builder is passed as is, so changing it after build may affect the built instance.
        return RealLittle(this)
    }

    override fun duration(duration: Long, unit: TimeUnit): Little.Builder {
        this.pollTime = checkedMillis("pollTime", duration, unit)
        return this
    }

    override fun addIssueListener(listener: List<IssueListener>): Little.Builder {
        this.selleTec.addAll(listener)
        return this
    }
}
