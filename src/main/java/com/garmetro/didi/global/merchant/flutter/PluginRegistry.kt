/*
 * Stores plugin instances by class name so bridges can look them up by type.
 */
package com.garmetro.didi.global.merchant.flutter

object PluginRegistry {
    @JvmStatic
    private val plugins = mutableMapOf<String, Any>()

    fun <T : Any> getPlugin(clz: Class<T>): T? {
        return plugins[clz.name] as? T
    }


    fun registerPlugin(plugin: Any) {
        val interfaces = plugin.javaClass.interfaces
        if (interfaces.isEmpty()) {
            plugins[plugin.javaClass.name] = plugin
        } else {
            // A plugin with interfaces is keyed by its first interface's name, so getPlugin must
            // be given that interface, not the concrete class.
            plugins[plugin.javaClass.interfaces[0].name] = plugin
        }
    }
}
