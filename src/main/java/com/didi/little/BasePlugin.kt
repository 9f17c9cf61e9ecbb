/*
 * Base plugin that stores its context and adds a reportIssue helper; start and stop do nothing.
 */
package com.didi.little

import com.didi.little.report.Issue

open class BasePlugin : Plugin {
    lateinit var context: PluginContext

    override fun attach(pluginContext: PluginContext) {
        this.context = pluginContext
    }

    /**
     * Throws if called before attach has set context.
     */
    fun reportIssue(issue: Issue) {
        context.getManager().onData(issue)
    }

    override fun start() {

    }

    override fun stop() {

    }
}
