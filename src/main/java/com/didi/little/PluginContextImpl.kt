/*
 * A plain PluginContext that returns the Context and IssueDispatcher given at construction. Both
 * are mutable vars, so reassigning either one changes what later calls return.
 */
package com.didi.little

import android.content.Context
import issue.IssueDispatcher

internal class PluginContextImpl(
    var context: Context,
    manager: IssueDispatcher) : PluginContext {

    var issueDispatcher: IssueDispatcher = manager

    override fun getManager(): IssueDispatcher {
        return issueDispatcher
    }

    override fun context(): Context {
        return context
    }
}
