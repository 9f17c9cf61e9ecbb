/*
 * Configuration built through Builder: a report threshold, the callbacks receiving snapshots and
 * whether links are collected.
 */
package com.didi.little.fd

import com.didi.little.DataCallback
import com.didi.little.FdSnapshot

class FdPluginConfig(builder: Builder = Builder()) {
    public var limitSize = builder.limitSize
    /**
     * This is the builder's own list object, so later additions through the builder show up here
     * too.
     */
    public var listeners = builder.fdListeners
    public var isAll = builder.isAll

    class Builder {

        internal var limitSize = 1024
        internal var fdListeners: MutableList<DataCallback<FdSnapshot>> = mutableListOf()
        internal var isAll = false

        fun build(): FdPluginConfig {
            return FdPluginConfig(this)
        }

        fun setConsole(): Builder {
            fdListeners.add(FdConsoleListener())
            return this
        }

        /**
         * Each call sets isAll again, so omitting it turns link collection off.
         */
        fun setLimitSize(size: Int, isAll: Boolean = false): Builder {
            this.limitSize = size
            this.isAll = isAll
            return this
        }
    }
}
