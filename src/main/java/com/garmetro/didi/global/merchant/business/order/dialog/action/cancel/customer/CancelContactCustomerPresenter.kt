/*
 * Loads the order id and the parsed models from the scope bundle in onCreate. It renders a
 * ContactCustomerModel named after the user, with hasCall set from the IM payload. The select
 * methods change the selection and re-render. confirm passes 101 to the callback's
 * onActionSuccess, then opens the IM chat when callSelected is set and otherwise dispatches a
 * phone call.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.cancel.customer

import app.imchat.ImChatPayload
import app.model.contact.ContactCustomerModel
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderUserModel2
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat

class CancelContactCustomerPresenter(callback: ActionCallback?) : CancelContactCustomerContract.Presenter() {

    private var callback: ActionCallback? = callback
    /**
     * This default model is kept when user info or its name is missing.
     */
    private var viewData = ContactCustomerModel("")
    private var imInfo: ImChatPayload? = null
    private var userInfo: OrderUserModel2? = null
    private var shopInfo: OrderShopInfoModel2? = null
    private var orderId: String = ""

    override fun onCreate() {
        super.onCreate()

        val bundle = scopeContext.bundle
        orderId = CancelContactCustomerDialog.getOrderId(bundle)
        userInfo = CancelContactCustomerDialog.getUserInfo(bundle)
        shopInfo = CancelContactCustomerDialog.getShopInfo(bundle)
        imInfo = CancelContactCustomerDialog.getImInfo(bundle)

        userInfo?.name?.let {
            viewData = ContactCustomerModel(it)
        }
        // Null IM info counts as IM not enabled.
        viewData.hasCall = imInfo?.isImEnabled ?: false
        logicView.showData(viewData)
    }

    override fun selectIm() {
        viewData.selectCall()
        logicView.showData(viewData)
    }

    override fun selectPhone() {
        viewData.selectMessage()
        logicView.showData(viewData)
    }

    override fun confirm() {
        // The callback is notified before either contact path runs, whichever branch is taken.
        callback?.onActionSuccess(101)
        if (viewData.callSelected) {
            MerchantIMChat.getShared().openChatDetail(context, imInfo, 5)
        } else {
            KOrderUserCallPhoneUtils.dispatchCallAction(context, scopeContext, floatingController, null, orderId, userInfo, shopInfo)
        }

    }

}
