/*
 * Public entry point: a builder collects plugins, issue listeners and a polling duration, and the
 * built instance is attached to a Context and later released.
 */
package com.didi.little

import android.content.Context
import java.util.concurrent.TimeUnit
import issue.IssueListener

interface Little {

    interface Builder {
        fun addPlugin(plugin: Plugin): Builder
        fun addIssueListener(listener: IssueListener): Builder
        fun addIssueListener(listener: List<IssueListener>): Builder
        fun duration(duration: Long, unit: TimeUnit): Builder
        fun build(): Little
    }

    companion object {
        fun newBuilder(): Builder = LittleBuilderImpl()
    }

    fun attach(context: Context)

    fun release()
}
