/*
 * Shows a remind page for the first-order-timeout message carried in a shop online status entity,
 * and closes the page when a status arrives without that message. The page reference lives in page
 * and is cleared by the page's dismiss callback, so at most one page is shown at a time. The main
 * button checks business time and opens the shop, closing the page only when opening succeeds. The
 * sub button clears the timeout flag on the server and closes the page whether that call succeeds
 * or fails.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind.processers

import app.repo.RepoProvider
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage
import com.garmetro.didi.global.merchant.business.shop.services.OpenShopBizTimeCheckService
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import logging.Logger2
import openclose.ShopOpenCloseEntity

class FirstOrderTimeoutProcessor : BaseMessageProcessor<ShopOnlineStatusEntity>() {
    companion object {
        private fun createLogger(): Logger2 = Logger2.getInstance()
        /**
         * Kept in the companion, so it reaches the page through the passed processor. The loading
         * indicator is hidden on both outcomes, but the page closes only on success, so after a
         * failure it stays open for another try.
         */
        private fun openBusiness(scopeContext: ScopeContext, processor: FirstOrderTimeoutProcessor, bizHour: Int) {
            MerchantLoading.showDefault()
            RepoProvider.getMerchantRepo().openShop(scopeContext, bizHour, object: BaseRpcCallback<ShopOpenCloseEntity?>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: ShopOpenCloseEntity?) {
                    MerchantLoading.hide()
                    processor.page?.closePage()
                }
            })
        }

        /**
         * Passed to the click tracker to tell which of the two buttons was tapped.
         */
        const val MAIN_ACTION_TYPE = "1"
        const val SUB_ACTION_TYPE = "2"
    }

    /**
     * Non-null while a page is shown; processData checks it so it does not build a second page.
     */
    private var page: CommonShopStatusRemindPage? = null
    private val logger: Lazy<Logger2> = lazy { createLogger() }
    fun getLogger(): Logger2 = logger.value

    private fun checkAndOpenBusiness(scopeContext: ScopeContext) {
        // openBusiness runs with the hour that checkBizTime passes to its callback.
        OpenShopBizTimeCheckService.checkBizTime(scopeContext) { bizHour ->
            openBusiness(scopeContext, this, bizHour)
        }
    }
    private fun confirmNotice(scopeContext: ScopeContext) {
        MerchantLoading.showDefault()
        // The page closes on failure too, so the notice is dismissed even if the flag was not
        // cleared on the server.
        NetServiceFactory.getShopService().clearFirstOrderTimeoutFlag(object : BaseRpcCallback<NullData?>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
                page?.closePage()
            }

            override fun onRpcSuccess(data: NullData?) {
                MerchantLoading.hide()
                page?.closePage()
            }
        })
    }

    override fun getEntityClass(): Class<ShopOnlineStatusEntity> {
        return ShopOnlineStatusEntity::class.java
    }

    override fun processData(scopeContext: ScopeContext, data: ShopOnlineStatusEntity) {
        val firstOrderTimeoutMsg = data.firstOrderTimeoutMsg

        // A status without the message closes any open page; with no page open this does nothing.
        if (firstOrderTimeoutMsg == null) {
            page?.closePage()
        } else {
            // An existing page is left as it is, so repeated statuses with the message neither
            // rebuild it nor repeat the tracking and TTS.
            if (page == null) {
                MerchantTrackHelper.trackShopReonlineConfirmPageSwitch()
                val content = StringBuilder("")
                // Joins the content lines with a blank line between them and none after the last;
                // for lines a, b, c the text is a, blank, b, blank, c.
                firstOrderTimeoutMsg.content?.forEachIndexed { index, string ->
                    content.append(string)
                    // size minus one is the last index, so the separator follows every line except
                    // the last.
                    if (firstOrderTimeoutMsg.content?.size?.minus(1)!! > index) {
                        content.append(StringBuilder().append("\n").append("\n").toString())
                    }
                }

                val pageBuilder = CommonShopStatusRemindPage.Builder()
                    .setTitle(firstOrderTimeoutMsg.title)
                    .setDesc(content.toString())
                    .setHeadImg(R.drawable.merchant_ic_first_order_timeout_page)
                    .setOnDismiss {
                        // Clearing the reference on dismiss lets the next status with the message
                        // show a page again.
                        page = null
                    }

                val actionBtn = firstOrderTimeoutMsg.button
                val mainAction = actionBtn?.enable
                // A label that is empty or the literal text null leaves that button off the page.
                if (!mainAction.isNullOrEmpty() && mainAction != "null") {
                    pageBuilder.setMainAction(mainAction) {
                        getLogger().info("click main : $mainAction")
                        MerchantTrackHelper.trackShopReonlineConfirmPageClick(MAIN_ACTION_TYPE)
                        checkAndOpenBusiness(scopeContext)
                    }
                }
                val subAction = actionBtn?.disable
                if (!subAction.isNullOrEmpty() && subAction != "null") {
                    pageBuilder.setSubAction(subAction) {
                        getLogger().info("click sub : $subAction")
                        MerchantTrackHelper.trackShopReonlineConfirmPageClick(SUB_ACTION_TYPE)
                        confirmNotice(scopeContext)
                    }
                }

                // Stored before attaching, so the button handlers, which close through page, can
                // reach it.
                page = pageBuilder.build()
                page!!.attachToScope(scopeContext)

                MerchantTtsHelper.playTts("MERCHANT_FIRST_ORDER_TIMEOUT")
            }
        }
    }
}
