/*
 * Drives the activity-detail screen: on creation it reads the activity id and channel from the
 * page bundle and loads the plan status, showing a loading state until the callback answers. The
 * loaded detail is kept in a field that sign-up and preview later read. Reject opens a refusal
 * floating that closes the page when it succeeds.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail

import app.promotion.model.MerchantPlanStatus
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.preview.ActivityPreviewPage
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.refuse.ActivityRefuseFloating
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.refuse.RefuseCallback
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivitySignUpPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class ActivityDetailPresenter : ActivityDetailContract.Presenter() {

    var detail: MerchantPlanStatus? = null
    lateinit var id: String
    lateinit var channel: String

    override fun onCreate() {
        super.onCreate()
        // Missing keys fall back to an empty string, so id and channel are set before the loadData
        // call below uses them.
        id = scopeContext.bundle.getString("activityId", "")
        channel = scopeContext.bundle.getString("intent.channel", "")
        loadData()
    }

    override fun loadData() {
        logicView.showPageLoading()
        RepoProvider.getPromotionRepo().fetchPromotionDetail(
            scopeContext,
            id,
            object : BaseRpcCallback<MerchantPlanStatus>() {
                override fun onRpcSuccess(entity: MerchantPlanStatus) {
                    // Results arriving after the presenter is destroyed are dropped, so the view
                    // is not touched.
                    if (isDestroyed()) return
                    detail = entity
                    logicView.hidePageLoading()
                    logicView.showData(detail!!)

                    MerchantTrackHelper.trackOperateSignUpDetailSwitch(detail!!.actType, channel, detail!!.registerState)
                }

                override fun onRpcFailure(ex: MRpcException?) {
                    // The base callback runs first, even for a destroyed presenter; only the view
                    // updates are skipped.
                    super.onRpcFailure(ex)
                    if (isDestroyed()) return
                    logicView.hidePageLoading()
                    logicView.showPageError(ex?.message)
                }
            }
        )
    }

    override fun reject() {
        ActivityRefuseFloating.launch(floatingController, id, object : RefuseCallback {
            override fun onSuccess() {
                // Only a successful refusal closes the detail page.
                scopeContext.navigator().finish()
            }
        })
    }

    override fun signUp() {
        ActivitySignUpPage.launch(scopeContext, detail, channel, true)
        MerchantTrackHelper.trackOperateSignUpDetailRegisterButtonClick(detail!!.actType, channel)
    }

    override fun preview() {
        ActivityPreviewPage.launch(
            floatingController,
            detail?.firstItemLimit,
            detail?.currency
        )
    }
}
