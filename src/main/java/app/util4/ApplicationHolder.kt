/*
 * Returns the running Application found by reflection, or null when neither lookup yields one.
 */
package app.util4

import android.app.Application

import annotations.ApiMarker

object ApplicationHolder {
    // Looks up the running Application through hidden framework classes, falling back to AppGlobals.
    @ApiMarker
    @JvmStatic
    fun getApplication(): Application? {
        try {
            val clazz1 = Class.forName("android.app.ActivityThread")
            val invoke = clazz1.getDeclaredMethod("currentApplication").invoke(null)
            // A null or non-Application result here falls through to the AppGlobals lookup.
            if (null != invoke && invoke is Application) {
                return invoke
            }
            val clazz2 = Class.forName("android.app.AppGlobals")
            val invoke2 = clazz2.getDeclaredMethod("getInitialApplication").invoke(null)
            if (null != invoke2 && invoke2 is Application) {
                return invoke2
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
