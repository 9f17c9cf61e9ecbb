/*
 * Shows one app-wide dialog about auto-opening a closed shop. It offers an automatic choice, which
 * asks the repo to change closed to suspend, and a manual choice, which marks shops ready. A
 * countdown timer starts with the dialog and dismisses it when time runs out. The dismiss listener
 * cancels and clears that timer.
 */
package com.garmetro.didi.global.merchant.business.account.shop.helper

import android.os.CountDownTimer

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.TimeUtil
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import logging.Logger2

class AutoOpenBusinessHelper private constructor() {

    private val logger = Logger2.getLogger()

    private object SingleInstance {
        val instance: AutoOpenBusinessHelper by lazy { AutoOpenBusinessHelper() }
    }

    /**
     * Values passed to the click tracker: 1 for the automatic action, 0 for the manual one.
     */
    private val autoTrackCode = 1
    private val manualTrackCode = 0

    private var countDownTimer: CountDownTimer? = null

    private var dialog: RFCommonDialog? = null

    fun showAutoOpenBusinessDialog(
        scopeContext: ScopeContext?,
        autoOpenBusinessRemindEntity: AutoOpenBusinessRemindEntity
    ) {
        if (scopeContext == null) {
            logger.debug("scopeContext is null")
            return
        }
        MerchantTrackHelper.trackClosedAutoOnlinePopupSwitch()
        // The options list needs at least two entries: index 1 labels the main (automatic) action
        // and index 0 the sub action; fewer entries throws.
        dialog = RFCommonDialog.Builder()
            .setTitle(autoOpenBusinessRemindEntity.title)
            .setMessage(autoOpenBusinessRemindEntity.tips)
            .setMainAction(autoOpenBusinessRemindEntity.options[1].option) {
                logger.debug("change auto")
                MerchantTrackHelper.trackClosedAutoOnlinePopupClick(autoTrackCode)
                val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)
                // The dialog closes only after the RPC succeeds; with auto-dismiss off, a failed
                // call leaves it open until the countdown ends or the user cancels.
                merchantRepo.changeCloseToSuspend(scopeContext, object : BaseRpcCallback<Any>() {
                    override fun onRpcSuccess(data: Any?) {
                        it.dismiss()
                    }
                })
            }.setSubAction1(autoOpenBusinessRemindEntity.options[0].option) {
                MerchantTrackHelper.trackClosedAutoOnlinePopupClick(manualTrackCode)
                logger.debug("save manual")
                RepoFactory.getRepo(MerchantRepo::class.java).markMultiShopReady()
                it.dismiss()
            }.setCancelable(true).setAutoDismiss(false).create()

        // Stops the timer on dismissal so onFinish does not act on a dialog that is already
        // closed.
        dialog?.setOnDismissListener { _, _ ->
            cancelCountDown()
        }

        startCountDown(autoOpenBusinessRemindEntity.countdown)
        dialog?.showIn(scopeContext, "AutoOpenBusinessHelper")
    }

    /**
     * 倒计时，结束关闭弹框
     */
    private fun startCountDown(countDownSec: Long) {
        // For example, a countdown of 5 seconds gives a 5000 ms timer ticking every 1000 ms, and
        // the ticks do nothing.
        val countDownMillis = TimeUtil.secondsToMillis(countDownSec)
        val tickMillis = TimeUtil.secondsToMillis(1L)
        countDownTimer = object : CountDownTimer(countDownMillis, tickMillis) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                logger.info("onFinish")
                dialog?.dismiss()
            }
        }
        countDownTimer?.start()

    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        val instance: AutoOpenBusinessHelper
            get() = SingleInstance.instance
    }
}
