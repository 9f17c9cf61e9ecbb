/*
 * Reads one feature toggle from ApolloToggles once, on first use, and reports whether it allows;
 * false when absent.
 */
package com.didi.map.sdk.navtracker

import com.didichuxing.apollo.sdk.ApolloToggles

object ApolloUtil {

    private val toggleLazy = lazy {
        ApolloToggles.get("global_map_nav_usage_ora_toggle")
    }

    val toggle
        get() = toggleLazy.value

    fun isAllowed(): Boolean {
        return if (toggle != null) toggle.allow() else false
    }
}
