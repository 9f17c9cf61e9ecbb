/*
 * Looks up a string resource whose name has the rf_icon_ prefix, adding the prefix when absent
 * ("home" becomes "rf_icon_home"). Returns null when getIdentifier reports 0 for a name it cannot
 * find.
 */
package com.garmetro.didi.global.merchant.common.util

import android.content.Context

object IconResolver {
    const val ICON_PREFIX = "rf_icon_"

    fun getIconStringResId(
        context: Context,
        icon: String
    ): Int? {
        val resName = if (icon.startsWith(ICON_PREFIX)) icon else ICON_PREFIX + icon
        val id = context.resources.getIdentifier(resName, "string", context.packageName)

        return if (id != 0) id else null
    }
}
