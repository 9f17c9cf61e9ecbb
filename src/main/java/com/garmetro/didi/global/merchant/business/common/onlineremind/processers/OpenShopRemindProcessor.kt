/*
 * Shows a status page built from a DialogModel and, when the main button is pressed, tries to open
 * the shop. The main path runs checkBizTimeThenOpen, which hands the business-hours check to
 * OpenShopBizTimeCheckService and passes the refuseType it yields to the merchant repo's openShop.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind.processers

import app.dialog.DialogModel
import app.repo.RepoProvider
import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage
import com.garmetro.didi.global.merchant.business.shop.services.OpenShopBizTimeCheckService
import logging.Logger2

class OpenShopRemindProcessor : BaseMessageProcessor<DialogModel>() {
    private val logger by lazy { Logger2.getInstance() }

    override fun getEntityClass(): Class<DialogModel> {
        return DialogModel::class.java
    }

    override fun processData(scopeContext: ScopeContext, data: DialogModel) {
        CommonShopStatusRemindPage.Builder()
                .setTitle(data.title)
                .setDesc(data.msg)
                .apply {
                    // A button is added only when the model has it, so a model with neither button
                    // gives a page with none. closePage runs as soon as checkBizTime returns,
                    // whether or not openShop has run yet.
                    data.positiveBtn?.let { button ->
                        setMainAction(button.text) { page ->
                            logger.log("click main : ${button.text}")
                            checkBizTimeThenOpen(scopeContext)
                            page.closePage()
                        }
                    }
                    data.negativeBtn?.let {
                        setSubAction(it.text) { page ->
                            logger.log("click sub : ${it.text}")
                            page.closePage()
                        }
                    }
                }.build().attachToScope(scopeContext)
    }

    /**
     * 在营业时间检测通过后打开店铺
     *
     * @param scopeContext ScopeContext 上下文
     */
    private fun checkBizTimeThenOpen(scopeContext: ScopeContext) {
        // openShop runs from the service's callback, using the refuseType the service passes in.
        OpenShopBizTimeCheckService.checkBizTime(scopeContext) {
            openShop(scopeContext, it)
        }
    }

    private fun openShop(scopeContext: ScopeContext, refuseType: Int) {
        RepoProvider.getMerchantRepo().openShop(scopeContext, refuseType, null)
    }
}
