/*
 * Shows the online reminder page for an incoming OnlineRemindEntity and keeps a spoken prompt
 * going while the page is up. processData works out how much of the countdown is left, starts the
 * prompt through startRemind, then builds a CommonShopStatusRemindPage whose show, timeout,
 * dismiss and button callbacks report to the shop service. The countDownTimer field is the shared
 * state: startRemind cancels any earlier timer before creating a new one, and the page's dismiss
 * handler cancels it, so at most one prompt loop runs. For button presses, displayMode 1 uses the
 * popup endpoints and other modes use confirmBatchOnline.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind.processers

import android.os.CountDownTimer
import app.repo.RepoProvider
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.utils.TimeUtil
import com.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.OptionEntity
import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import logging.Logger2
import java.io.IOException

/**
 * 上线提醒
 */
class OnlineRemindProcessor : BaseMessageProcessor<OnlineRemindEntity>() {
    /**
     * Codes sent to the shop service and to tracking; handleAction picks which one a button sends
     * based on displayMode.
     */
    companion object {
        const val ACTION_NONE = 0
        const val ACTION_MAIN = 1 // 主按钮
        const val ACTION_SUB = 2 // 副按钮

        /**
         * Gaps between repeated prompts in the two looping modes; MIN_INTERVAL_SEC is the least
         * time that must remain for the page to be shown at all.
         */
        const val SHORT_DELAY_SEC = 8L        // 短循环提醒8秒
        const val LONG_DELAY_SEC = 3 * 60L    // 长循环提醒180秒
        const val MIN_INTERVAL_SEC = 5L   // 最小展示时间
    }

    private val logger: Logger2 = Logger2.getInstance()
    private var countDownTimer: CountDownTimer? = null

    override fun getEntityClass(): Class<OnlineRemindEntity> {
        return OnlineRemindEntity::class.java
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The earlier timer is cancelled first, so a new reminder replaces the old loop instead of
     * stacking on it. onlineReminderPrompt picks the mode: -2 repeats every 180 s, -1 every 8 s, 1
     * plays the prompt once with no timer, and any other value stays silent.
     */
    private fun startRemind(countDownSec: Long) {
        cancelTimer()
        val ttsType = SettingsDomain.getConfig().onlineReminderPrompt
        logger.log("startTtsSpeak:$ttsType")
        when (ttsType) {
            -2 -> {
                startCountDown(countDownSec, LONG_DELAY_SEC)
            }
            -1 -> {
                startCountDown(countDownSec, SHORT_DELAY_SEC)
            }
            1 -> {
                MerchantTtsHelper.playTts("MERCHANT_ONLINE_REMINDER")
            }
        }
    }

    /**
     * On recent Android versions the first onTick fires right at start and then once every tipsSec
     * while time remains. A 48 s countdown in the 180 s mode therefore plays once, and in the 8 s
     * mode about six times. onFinish clears the field, so a later stopRemind finds nothing to
     * cancel.
     */
    private fun startCountDown(countDownSec: Long, tipsSec: Long) {
        val countDown = TimeUtil.secondsToMillis(countDownSec)
        val tipsInterval = TimeUtil.secondsToMillis(tipsSec)
        countDownTimer = object : CountDownTimer(countDown, tipsInterval) {
            override fun onTick(l: Long) {
                MerchantTtsHelper.playTts("MERCHANT_ONLINE_REMINDER")
            }

            override fun onFinish() {
                logger.log("onFinish")
                cancelTimer()
            }
        }
        countDownTimer?.start()
    }

    private fun stopRemind() {
        logger.log("stop")
        cancelTimer()
    }

    /**
     * A null popupType is sent as 0. The page closes both on success and on an IOException, not
     * only when the server accepts.
     */
    private fun submitPopupInfo(
            scopeContext: ScopeContext,
            page: CommonShopStatusRemindPage,
            actionType: Int,
            popupType: Int?
    ) {
        val requestType = popupType ?: 0
        NetServiceFactory.getShopService().submitOnlinePopUp(actionType, requestType, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData) {
                logger.log("submitOnlinePopUpInformation actionType = $actionType")
                page.closePage()
            }

            override fun onFailure(e: IOException) {
                super.onFailure(e)
                page.closePage()
            }
        })
    }

    /**
     * Closes the page the same way as submitPopupInfo but reports through confirmBatchOnline,
     * keyed by uniqueId, which callers pass as an empty string when the entity has none.
     */
    private fun submitRemind(
            scopeContext: ScopeContext,
            page: CommonShopStatusRemindPage,
            actionType: Int,
            uniqueId: String
    ) {
        NetServiceFactory.getShopService().confirmBatchOnline(actionType, uniqueId, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData) {
                logger.log("submitOnlinePopUpInformation actionType = $actionType")
                page.closePage()
            }

            override fun onFailure(e: IOException) {
                super.onFailure(e)
                page.closePage()
            }
        })
    }

    /**
     * In displayMode 1 the chosen option's own value is sent as the action, and click tracking
     * runs only when popupType is set. In any other mode the button decides the code: main sends
     * ACTION_MAIN (1), sub sends ACTION_NONE (0). Tracking there also needs popupType and records
     * it.
     */
    private fun handleAction(scopeContext: ScopeContext,
                             page: CommonShopStatusRemindPage,
                             isMainAction: Boolean,
                             option: OptionEntity,
                             entity: OnlineRemindEntity) {
        when (entity.displayMode) {
            1 -> {
                submitPopupInfo(scopeContext, page, option.value, entity.popupType)
                entity.popupType?.let {
                    MerchantTrackHelper.trackOnlineConfirmPopupWindowClick(entity.uniqueId
                            ?: "", if (isMainAction) ACTION_MAIN else ACTION_SUB, page.remainingTime)
                }
            }
            else -> {
                val actionType = if (isMainAction) {
                    // 主操作
                    ACTION_MAIN
                } else {
                    // 副操作
                    ACTION_NONE
                }
                submitRemind(scopeContext, page, actionType, entity.uniqueId ?: "")
                entity.popupType?.let {
                    MerchantTrackHelper.trackAdminOnlinePopupClick(entity.uniqueId
                            ?: "", it, page.remainingTime)
                }
            }
        }
    }

    /**
     * Tells the server the popup was displayed; null popupType becomes 0, and only success is
     * logged.
     */
    private fun confirmRemindPageShow(scopeContext: ScopeContext, popupType: Int?) {
        val rpcType = popupType ?: 0
        logger.log("confirmOnlineRemindPageShow")
        NetServiceFactory.getShopService().confirmOnlinePopUp(rpcType, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData) {
                logger.log("confirmOnlineRemindPageShow onRpcSuccess")
            }
        })
    }

    /**
     * Sound starts only when a page is shown, and runs for the time left on that page.
     * remindId is read as the send time in epoch millis. For example, countdown 60 with remindId
     * 12 s old leaves 48 s on the page.
     */
    override fun processData(scopeContext: ScopeContext, entity: OnlineRemindEntity) {
        // Without remindId there is no send time to measure from, so the message is dropped with
        // no page and no prompt.
        if (entity.remindId == null) return
        val intervalSec = TimeUtil.millisToSecondsRounded(System.currentTimeMillis()
                - (entity.remindId ?: 0))
        val countDown = entity.countdown - intervalSec
        // Only pages with at least 5 s left and no more than the full countdown are shown. For
        // example, countdown 60 with a remindId 57 s old gives 3, which is logged and skipped. A
        // remindId in the future gives more than 60 and is skipped too.
        if ((MIN_INTERVAL_SEC..entity.countdown).contains(countDown)) {
            startRemind(countDown)
            val actionType = entity.displayMode
            val currentUniqueId = entity.uniqueId ?: ""
            CommonShopStatusRemindPage.Builder()
                    .setTitle(entity.title)
                    .setDesc(entity.tips)
                    .setCountDownTime(countDown, { page ->
                        if (actionType == 2) {
                            // When time runs out in displayMode 2, the sub action is reported to
                            // the server. In every mode the page is then closed.
                            submitRemind(scopeContext, page, ACTION_SUB, currentUniqueId)
                        }
                        page.closePage()
                    })
                    .setOnShow { page ->
                        MerchantTrackHelper.trackBizMonitorSimple("shop_online_remind", 0, "")
                        if (actionType == 1) {
                            confirmRemindPageShow(scopeContext, entity.popupType)
                            MerchantTrackHelper.trackOnlineConfirmPopupWindowSwitch(currentUniqueId)
                        }
                    }
                    .setOnDismiss { page ->
                        stopRemind()
                    }.apply {
                        // The first option becomes the main button and the second the sub button.
                        // Extra options are ignored, and an empty list leaves the page without
                        // buttons.
                        val size = entity.options.size
                        if (size >= 1) {
                            val option = entity.options[0]
                            this.setMainAction(option.option) { page ->
                                handleAction(scopeContext, page, true, option, entity)
                            }
                        }
                        if (size >= 2) {
                            val option = entity.options[1]
                            this.setSubAction(option.option) { page ->
                                handleAction(scopeContext, page, false, option, entity)
                            }
                        }
                    }.build().attachToScope(scopeContext)
        } else {
            logger.log("subscribe:interval out range")
        }
    }
}
