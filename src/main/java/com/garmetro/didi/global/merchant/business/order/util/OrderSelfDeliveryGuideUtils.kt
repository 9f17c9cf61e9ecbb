/*
 * Drives a two-step self-delivery guide shown as dialogs, with tracking on each show and click.
 * The first dialog's main button opens the second dialog, while its sub button ends the flow and
 * reports the first popup type to the server. The second dialog's main button ends the flow and
 * reports the second popup type, and its sub button goes back to the first dialog. Two instance
 * flags are shared by all handlers: one marks that a dialog is up, the other that the flow has
 * ended, after which this instance does not show the first dialog again.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.content.Context
import android.view.View
import app.ui.attr.TextAttr2
import app.utils.ResourceHelper
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.go_design.widget.dialog.GODialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.dialog.self_delivery.SelfDeliveryGuideContentSecondView
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import merchant.selfdelivery.view.SelfDeliveryGuideView

class OrderSelfDeliveryGuideUtils {

    companion object {
        /**
         * Passed as the click kind to tracking: FIRST for main-button clicks and SECOND for
         * sub-button clicks, in both dialogs.
         */
        const val GUIDE_TYPE_FIRST = "1"
        const val GUIDE_TYPE_SECOND = "2"
    }

    /**
     * Set while either dialog is visible and cleared by each button handler before it moves on.
     */
    private var isGuideShowing = false
    /**
     * Set by the two handlers that end the flow, and never reset in this class.
     */
    private var isGuideAcknowledged = false

    fun showFirstSelfDeliveryGuideDialog(
        popupInfo: SelfDeliveryPopupInfoEntity,
        context: Context,
        scopeContext: ScopeContext
    ) {
        // Stops a second dialog from stacking and stops reopening after the flow has ended. A
        // blocked call also skips the show tracking.
        if (isGuideShowing || isGuideAcknowledged) {
            return
        }

        // 埋点：1st guide 弹窗曝光
        MerchantTrackHelper.trackFirstGuideShow()

        isGuideShowing = true
        GODialog.Builder(context)
            .setImageDrawable(ViewUtils.getDrawable(context, R.drawable.merchant_bg_self_delivery_guide_first))
            .setImageHeight(ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_dimen_357).toInt())
            .setCustomView(SelfDeliveryGuideView(context))
            .setMainButton(TextAttr2(context.getString(R.string.FoodB_202507_cBJk_kHJu), null) {
                onFirstGuideConfirmClick(popupInfo, context, scopeContext, it)
            })
            .setSubButton(TextAttr2(context.getString(R.string.FoodB_202507_TfEm_ZAJr), null) {
                onFirstGuideCancelClick(scopeContext, popupInfo, it)
            })
            .build().show()
    }

    private fun onFirstGuideConfirmClick(
        popupInfo: SelfDeliveryPopupInfoEntity,
        context: Context,
        scopeContext: ScopeContext,
        view: View
    ) {
        // Cleared before the second dialog opens, and that dialog sets it again at once.
        isGuideShowing = false

        // 埋点：1st guide 弹窗确定点击
        MerchantTrackHelper.trackFirstGuideClick(GUIDE_TYPE_FIRST)

        // 弹出第二个引导弹窗
        showSecondSelfDeliveryGuideDialog(popupInfo, context, scopeContext)
    }

    private fun onFirstGuideCancelClick(
        scopeContext: ScopeContext,
        popupInfo: SelfDeliveryPopupInfoEntity,
        view: View
    ) {
        isGuideShowing = false
        isGuideAcknowledged = true
        // 埋点：1st guide 弹窗取消点击
        MerchantTrackHelper.trackFirstGuideClick(GUIDE_TYPE_SECOND)
        // Both flags are set before the request is sent, and the success callback is empty, so the
        // request's outcome does not change local state.
        OrderDomain.resendOrderNotice(scopeContext, popupInfo.firstGuidePopUpType, object :
            BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData) {

            }
        })
    }

    private fun showSecondSelfDeliveryGuideDialog(
        popupInfo: SelfDeliveryPopupInfoEntity,
        context: Context,
        scopeContext: ScopeContext
    ) {
        // Unlike the first dialog, this one has no guard. It is reached only from the first
        // dialog's main button.
        isGuideShowing = true
        // 埋点：2nd guide 弹窗曝光
        MerchantTrackHelper.trackSecondGuideShow()
        GODialog.Builder(context)
            .setImageDrawable(ViewUtils.getDrawable(context, R.drawable.merchant_bg_self_delivery_guide_second))
            .setImageHeight(ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_dimen_357).toInt())
            .setCustomView(SelfDeliveryGuideContentSecondView(context))
            .setMainButton(TextAttr2(context.getString(R.string.FoodB_guide_IipI_WkAi), null) {
                onSecondGuideConfirmClick(scopeContext, popupInfo, it)
            })
            .setSubButton(TextAttr2(context.getString(R.string.FoodB_guide_ykJH_xgAD), null) {
                onSecondGuideCancelClick(popupInfo, context, scopeContext, it)
            })
            .build().show()
    }

    private fun onSecondGuideConfirmClick(
        scopeContext: ScopeContext,
        popupInfo: SelfDeliveryPopupInfoEntity,
        view: View
    ) {
        isGuideShowing = false
        isGuideAcknowledged = true
        // 埋点：2nd guide 弹窗确定点击
        MerchantTrackHelper.trackSecondGuideClick(GUIDE_TYPE_FIRST)
        OrderDomain.resendOrderNotice(scopeContext, popupInfo.secondGuidePopUpType, object :
            BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData) {

            }
        })
    }

    private fun onSecondGuideCancelClick(
        popupInfo: SelfDeliveryPopupInfoEntity,
        context: Context,
        scopeContext: ScopeContext,
        view: View
    ) {
        // Clearing this first is required, or the guard in showFirstSelfDeliveryGuideDialog would
        // return without reopening. The acknowledged flag is still false on this path, so the
        // first dialog reappears.
        isGuideShowing = false
        // 埋点：2nd guide 弹窗取消点击
        MerchantTrackHelper.trackSecondGuideClick(GUIDE_TYPE_SECOND)

        // 重新显示 1st guide 弹窗
        showFirstSelfDeliveryGuideDialog(popupInfo, context, scopeContext)
    }
}
