/*
 * Handles push key 201. It reads the current shop and continues only when the shop's online status
 * is 1 and the message has non-empty content. It then posts that content to the main thread for a
 * dialog callback. The callback is set through the companion setter and is shared by every
 * instance.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener
import app.data.order.ContentResponse
import app.repo.RepoProvider

/**
 * 将要下线的PUSH监听器
 */
class PushBeforeOfflineListener : BaseMessageListener<ContentResponse>() {

    companion object {

        private var showDialogRunnable: ((String) -> Unit)? = null


        fun setShowDialogRunnable(runnable: (String) -> Unit) {
            showDialogRunnable = runnable
        }
    }

    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<out ContentResponse> {
        return ContentResponse::class.java
    }

    override fun handleMessage(entity: ContentResponse?) {
        val currentShop = RepoProvider.getMerchantRepo().getCurrentShop()
        if (currentShop != null && currentShop.shopOnlineStatus == 1) {
            // A null entity or empty content returns here, and the !! dereferences in the posted
            // block rely on this check.
            if (entity?.content.isNullOrEmpty()) {
                return
            }
            mainHandler.post {
                // The callback is read when the block runs, so if none is set by then the content
                // is dropped without any effect.
                showDialogRunnable?.invoke(entity!!.content!!)
            }
        }
    }

    override fun getPushKey(): Int {
        return 201
    }
}
