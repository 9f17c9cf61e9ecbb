/*
 * Plugins added to the builder implement attach, which receives a PluginContext, plus start and
 * stop.
 */
package com.didi.little

interface Plugin {
    open fun attach(pluginContext: PluginContext)

    open fun start()

    open fun stop()
}
