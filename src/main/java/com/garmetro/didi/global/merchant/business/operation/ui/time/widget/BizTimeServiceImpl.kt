/*
 * Shows the close-reason floating through one ScopeContext held in the companion and shared by
 * every instance. init must run before any show request, and after clear later requests do
 * nothing.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time.widget

import welnolor.AudioPlayer
import com.didi.app.nova.skeleton.ScopeContext

class BizTimeServiceImpl : AudioPlayer {

    companion object {
        private var scopeContext: ScopeContext? = null

        fun init(scopeContext: ScopeContext?) {
            BizTimeServiceImpl.scopeContext = scopeContext
        }

        fun clear(){
            scopeContext = null
        }
    }

    override fun showCloseAutoSwitchReasonFloating(data: String?) {
        // Null or empty data returns without showing anything.
        if ( data.isNullOrEmpty() || scopeContext == null) return
        val context = scopeContext ?: return
        CloseAutoSwitchReasonFloating.show(context,data)
    }
}
