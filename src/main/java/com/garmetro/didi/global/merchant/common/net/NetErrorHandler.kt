/*
 * Registers callbacks on ErrorRepo that turn RPC error codes and business error codes into toasts,
 * logout, leaving shop selection, or a shop status update. A handler that returns true reports the
 * error as handled. The singleton keeps shared state in two places. Two pending flags ensure each
 * delayed action is scheduled once per 5-second window, and lastToastTime throttles generic
 * business toasts. Only the delayed main-looper tasks clear the pending flags, after they run
 * logout or leave shop selection.
 */
package com.garmetro.didi.global.merchant.common.net

import android.os.Handler
import android.os.Looper
import app.toast.ToastNotifier
import com.didi.app.nova.skeleton.tools.Subscription
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.model.ErrorInfo
import com.didi.global.merchant.foundation.repo.ErrorRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.widget.toast.RFToast
import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.flutter.PluginRegistry
import logging.Logger2
import java.util.concurrent.TimeUnit

/**
*   网络错误统一处理
 */
object NetErrorHandler {

    private val logger = Logger2.getInstance()

    private var shopSelectPending = false
    private var loginPending = false

    /**
     * 5000 ms, used as the toast duration, the delay before an action, and the throttle window for
     * generic toasts.
     */
    private val TOAST_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5)
    private var lastToastTime = 0L
    /**
     * Kept so that a repeated call to subscribeBizErrors cancels the earlier callback before it
     * adds a new one.
     */
    private var retrySubscription: Subscription? = null

    /**
    * 处理MRpcException错误码
     */
    private fun handleRpcError(it: MRpcException): Boolean {
        // Any code other than 13030 or 13031 returns false and leaves the exception unhandled
        // here.
        return when(it.code) {
            13030 -> {
                logger.info("shop no permission go to login")
                val msg = it.message
                // The message is read, then cleared on the exception. This happens even when a
                // pending action suppresses the toast, so the exception carries an empty message
                // afterwards.
                it.message = ""
                // While a logout is already scheduled, further 13030 errors show no toast and
                // schedule nothing. For example, three such errors within 5 s give one toast and
                // one logout.
                if (!loginPending) {
                    loginPending = true
                    if (!StringUtils.isEmpty(msg)) {
                        ToastNotifier().showToast(msg, TOAST_DELAY_MILLIS)
                    }
                    // Logout runs 5 s later on the main thread, and loginPending is cleared only
                    // after it.
                    Handler(Looper.getMainLooper()).postDelayed({resetLoginFlag()}, TOAST_DELAY_MILLIS)
                }
                true
            }
            13031 -> {
                logger.info("shop no permission go to shop select")
                val msg = it.message
                it.message = ""
                if (!shopSelectPending) {
                    shopSelectPending = true
                    if (!StringUtils.isEmpty(msg)) {
                        ToastNotifier().showToast(msg, TOAST_DELAY_MILLIS)
                    }
                    // The plugin is looked up now. If it is null, the delayed task still clears
                    // the flag but does not leave shop selection.
                    val service = PluginRegistry.getPlugin(CallaDorPlugin::class.java)
                    Handler(Looper.getMainLooper()).postDelayed({ resetShopSelect(service)}, TOAST_DELAY_MILLIS)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    private fun resetShopSelect(service: CallaDorPlugin?) {
        service?.exitGoShopSelect()
        shopSelectPending = false
    }

    private fun resetLoginFlag() {
        MerchantLoginService.getInstance().logout()
        loginPending = false
    }

    /**
     * 处理业务错误码
     * @returns true 错误已处理
     */
    private fun handleBizError(it: ErrorInfo): Boolean {
        // For 990003, the event is tracked with its trace and the user is logged out. For 12000,
        // the shop status is set to 6 through MerchantRepo. Both show the message only when it is
        // non-empty.
        return if (it.subCode == 990003) {
            logger.info("error token")
            MerchantTrackHelper.trackBizMonitorWithTraceId("logout_token_error", it.subCode, it.message, it.detail)
            if (!StringUtils.isEmpty(it.message)) RFToast.showText(it.message)
            MerchantLoginService.getInstance().logout()
            return true
        } else if (it.subCode == 12000) {
            logger.info("shop forbidden")
            if (!StringUtils.isEmpty(it.message)) RFToast.showText(it.message)
            RepoFactory.getRepo(MerchantRepo::class.java).updateShopStatusCode(6)
            return true
        } else {
            // Every other error is reported as handled, even when nothing is shown. A toast
            // appears only when subCode is positive and more than 5 s have passed since the last
            // one. For example, a toast at t=0 means an error at t=3 s is silent and one at t=6 s
            // is shown.
            if (System.currentTimeMillis() - lastToastTime > TOAST_DELAY_MILLIS) {
                if (it.subCode > 0) {
                    if (!StringUtils.isEmpty(it.message)) RFToast.showText(it.message)
                    // The throttle time moves forward even when the message was empty and nothing
                    // was shown.
                    lastToastTime = System.currentTimeMillis()
                }
            }
            return true
        }
    }

    fun subscribeRpcErrors() {
        RepoFactory.getRepo(ErrorRepo::class.java)
            .addRpcErrorCallback {
                return@addRpcErrorCallback handleRpcError(it)
            }
    }

    fun subscribeBizErrors() {
        retrySubscription?.cancel()
        retrySubscription = RepoFactory.getRepo(ErrorRepo::class.java)
            .addErrorCallback(null) {
                return@addErrorCallback handleBizError(it)
            }
    }
}
