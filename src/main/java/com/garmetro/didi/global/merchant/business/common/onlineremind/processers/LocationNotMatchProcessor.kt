/*
 * Handles a dialog model for a location mismatch. It first confirms the popup on the server using
 * the model's style, and once that call succeeds it asks for a fresh shop online status and
 * attaches a remind page with the model's title and message. The positive button checks business
 * time, opens the shop and closes the page; the negative button only closes it. A model without
 * style is logged and dropped.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind.processers

import app.dialog.DialogModel
import app.repo.RepoProvider
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage
import com.garmetro.didi.global.merchant.business.shop.services.OpenShopBizTimeCheckService
import logging.Logger2

class LocationNotMatchProcessor : BaseMessageProcessor<DialogModel>() {
    companion object {
        private fun createLogger(): Logger2 = Logger2.getInstance()
        private fun openBusiness(scopeContext: ScopeContext, bizHour: Int) {
            // No callback is given, so nothing here reacts to whether opening the shop succeeds.
            RepoProvider.getMerchantRepo().openShop(scopeContext, bizHour, null)
        }
    }

    private val logger: Lazy<Logger2> = lazy { createLogger() }
    private fun getLogger(): Logger2 = logger.value

    private fun checkAndOpenBusiness(scopeContext: ScopeContext) {
        OpenShopBizTimeCheckService.checkBizTime(scopeContext) { bizHour ->
            openBusiness(scopeContext, bizHour)
        }
    }

    override fun getEntityClass(): Class<DialogModel> {
        return DialogModel::class.java
    }

    override fun processData(scopeContext: ScopeContext, data: DialogModel) {
        val msgType = data.style
        if (msgType == null) {
            getLogger().error("data.msgType is null")
            return
        }

        // The callback object is built first and then handed to confirmCommonPopup through let. On
        // failure no status refresh runs and no page is shown.
        object : BaseRpcCallback<NullData?>() {
            override fun onRpcSuccess(entity: NullData?) {
                // The status refresh is only started here; the page is built without waiting for
                // its result.
                RepoProvider.getMerchantRepo().requestShopOnlineStatus()
                val pageBuilder = CommonShopStatusRemindPage.Builder()
                    .setTitle(data.title)
                    .setDesc(data.msg)

                val positiveBtn = data.positiveBtn
                // A missing button is left off the page; with neither button the page has no
                // action.
                if (positiveBtn != null) {
                    pageBuilder.setMainAction(positiveBtn.text) {
                        getLogger().info("click main : ${positiveBtn.text}")
                        checkAndOpenBusiness(scopeContext)
                        // The page closes at once, without waiting for the business time check or
                        // the open call.
                        it.closePage()
                    }
                }

                val negativeBtn = data.negativeBtn
                if (negativeBtn != null) {
                    pageBuilder.setSubAction(negativeBtn.text) {
                        getLogger().info("click main : ${negativeBtn.text}")
                        it.closePage()
                    }
                }

                // Each successful confirmation attaches a new page, since no reference to an
                // earlier one is kept.
                pageBuilder.build().attachToScope(scopeContext)
            }

            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                getLogger().error("commonPopupConfirm error: ${ex?.message}")
            }
        }.let {
            NetServiceFactory.getShopService().confirmCommonPopup(msgType, it)
        }
    }
}
