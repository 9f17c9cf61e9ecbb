package com.didichuxing.pkg.download

import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * The offline package module as the host app sees it.
 */
class OfflinePkgMgr private constructor() {

    /**
     * Opens the module's debug screen when the app carries it; otherwise only a log line is written.
     */
    fun debug(context: Context) {
        try {
            val intent = Intent(context, Class.forName("com.didichuxing.pkg.debug.DebugActivity"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.w("OfflinePkgMgr", "no debug screen", e)
        }
    }

    companion object {
        private val instance = OfflinePkgMgr()

        fun getInstance(): OfflinePkgMgr = instance
    }
}
