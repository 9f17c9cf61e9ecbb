/*
 * Stateless helpers for contacting people from an order detail: opening the rider location page,
 * calling the order's user with analytics, and showing a privacy notice dialog. callOrderUser
 * first records tracking events chosen by orderType, contactType and fromFlag, then hands the call
 * to KOrderUserCallPhoneUtils.dispatchCallAction. The dialog is shown inside the given
 * ScopeContext under PRIVACY_DIALOG_TAG and closes itself on confirm.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content

import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderUserModel2
import com.garmetro.didi.global.merchant.business.order.ui.location.OrderLocationPage
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

/**
 * [OrderContactHelper] 订单详情联系辅助类
 */
object OrderContactHelper {

    const val PRIVACY_DIALOG_TAG = "privacy_protection_dialog_tag"

    const val ORDER_TYPE_ONE = 1
    const val ORDER_TYPE_TWO = 2

    const val FLAG_THREE = 3
    const val FLAG_FOUR = 4

    private fun dismissDialog(dialog: RFDialog) {
        dialog.dismiss()
    }

    fun openOrderLocation(
        scopeContext: ScopeContext,
        orderId: String,
        riderInfo: OrderRiderModel2,
        shopInfo: OrderShopInfoModel2,
        riderType: Int
    ) {
        // The page is launched before the open event is tracked, and both use the same orderId.
        OrderLocationPage.launch(scopeContext, orderId, riderInfo, shopInfo, riderType)
        // 跟踪埋点
        MerchantTrackHelper.trackOrderLocationOpen(orderId)
    }

    fun callOrderUser(
        context: Context,
        scopeContext: ScopeContext,
        floatingController: FloatingController?,
        orderType: Int,
        contactType: Int,
        fromFlag: Int,
        userModel2: OrderUserModel2,
        orderModel: OrderModel2,
        isRider: Boolean = false
    ) {
        // Type-specific tracking: ORDER_TYPE_ONE records one event, and ORDER_TYPE_TWO splits on
        // contactType 1 or 2. Any other orderType or contactType records nothing here. Example:
        // orderType 2, contactType 1 and fromFlag 2 record trackContactTypeOne, then
        // trackContact(2, 1), then trackContactFromFlagTwo, before the call is dispatched.
        when (orderType) {
            ORDER_TYPE_ONE -> {
                MerchantTrackHelper.trackContactOrderTypeOne(orderModel)
            }
            ORDER_TYPE_TWO -> {
                when (contactType) {
                    1 -> {
                        MerchantTrackHelper.trackContactTypeOne(orderModel)
                    }
                    2 -> {
                        MerchantTrackHelper.trackContactTypeTwo(orderModel)
                    }
                }
            }
        }
        // 埋点
        MerchantTrackHelper.trackContact(fromFlag, contactType)
        // 埋点
        when (fromFlag) {
            // Only fromFlag 2 adds this extra event, while the general trackContact event above is
            // recorded on every call.
            2 -> MerchantTrackHelper.trackContactFromFlagTwo(orderModel.orderId)
        }
        // The call uses the order id and shop info taken from orderModel rather than separate
        // parameters. The fourth dispatch argument is always null here.
        val orderId = orderModel.orderId
        val shopInfo = orderModel.shopInfo
        // 统一处理下电话逻辑
        KOrderUserCallPhoneUtils.dispatchCallAction(
            context,
            scopeContext,
            floatingController,
            null,
            orderId,
            userModel2,
            shopInfo,
            isRider
        )
    }

    fun showPrivacyDialog(context: Context, scopeContext: ScopeContext, privacyPrompt: String) {
        // 显示dialog
        RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.merchant_privacy_protection))
            .setMessage(privacyPrompt)
            .setMainAction(context.getString(R.string.merchant_common_confirm)) {
                // The confirm button only closes the dialog and triggers nothing else.
                dismissDialog(it)
            }
            .create()
            .showIn(scopeContext,
                PRIVACY_DIALOG_TAG
            )

    }
}
