/*
 * Validates and submits a ticket id for an order. Two checks test the id string. The submit call
 * shows a loading indicator and sends the id through the order cancel request. On success it
 * updates the local order model, publishes it and starts polling the order's details.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import logging.Logger2

object OrderTicketEditUtil {

    private val LOGGER = Logger2.getInstance()

    private const val MAX_TICKET_ID_LENGTH = 100 // 最大TicketId长度限制

    fun isAlphanumericTicketId(ticketId: String?): Boolean {
        // The whole string must be ASCII letters or digits. An empty string passes and null
        // returns false.
        return ticketId?.matches("^[a-zA-Z0-9]*\$".toRegex()) ?: false
    }

    fun isTicketIdLengthValid(ticketId: String?): Boolean {
        // Null counts as valid here. For example, a 100-character id passes and a 101-character id
        // fails.
        return ticketId?.length?.let { it <= MAX_TICKET_ID_LENGTH } ?: true
    }

    //提交编辑修改的
    fun submitTicketId(context: Context, scopeContext: ScopeContext?, orderModel: OrderModel2?, ticketId: String, onSuccess: (() -> Unit)? = null) {
        // Hidden again in both the success and the failure callback.
        MerchantLoading.showDefault()
        OrderDomain.submitOrderCancel(
            scopeContext,
            orderModel?.orderId,
            ticketId,
            object : BaseRpcCallback<NullData>() {
                override fun onRpcSuccess(data: NullData) {
                    MerchantLoading.hide()
                    // Runs before the toast and before the model is changed, so the callback still
                    // sees the old ticket id on the model.
                    onSuccess?.invoke()
                    RFToast.showText(context.getString(R.string.FoodB_Input_eAfs_abiX))
                    // Does nothing when the model, its extra group or its ticket is null, but
                    // publishing and polling below still run.
                    orderModel?.extraGroup?.ticket?.ticketId = ticketId

                    //提交成功的话，重新请求订单信息然后发布
                    OrderCacheManager.getInstance().publishOrderDetail(orderModel)
                    OrderDataManager.getInstance().pollOrderDetail(orderModel?.orderId)
                }

                override fun onRpcFailure(ex: MRpcException?) {
                    // On failure, onSuccess is not called, the model is left unchanged and no
                    // toast is shown here. Any user feedback comes from the base handling, after
                    // which the loading is hidden.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    LOGGER.log("submit ticket id failed")
                }
            })
    }
}
