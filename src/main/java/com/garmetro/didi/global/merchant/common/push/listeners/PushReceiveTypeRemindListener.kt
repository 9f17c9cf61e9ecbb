/*
 * Handles push key 205 by posting each non-null ReceiveTypeRemindEntity to a shared floating-view
 * callback on the main thread. A null payload or an unset callback both result in nothing being
 * shown.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener
import com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity

class PushReceiveTypeRemindListener : BaseMessageListener<ReceiveTypeRemindEntity>() {

    companion object {

        private var showFloatingRunnable: ((ReceiveTypeRemindEntity) -> Unit)? = null


        fun setShowFloatingRunnable(runnable: (ReceiveTypeRemindEntity) -> Unit) {
            showFloatingRunnable = runnable
        }
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<out ReceiveTypeRemindEntity> {
        return ReceiveTypeRemindEntity::class.java
    }

    override fun getPushKey(): Int {
        return 205
    }

    override fun handleMessage(t: ReceiveTypeRemindEntity?) {
        t?.let {
            // The callback is read when the posted block runs rather than when the push arrives,
            // so a callback set in between still receives the entity.
            mainHandler.post {
                showFloatingRunnable?.invoke(it)
            }
        }
    }
}
