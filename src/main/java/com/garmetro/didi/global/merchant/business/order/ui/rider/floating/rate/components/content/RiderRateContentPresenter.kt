/*
 * Sends a rider rating to the order domain and hides the view once the request succeeds. A loading
 * indicator is shown before the request and hidden in both callbacks. On failure the view stays
 * open and only the base failure handling runs.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.components.content

import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain

import app.json2.JsonParser2

internal class RiderRateContentPresenter :
    RiderRateContentContract.Presenter() {

    override fun submit(
        orderId: String,
        chooseResult: String,
        selectedKeys: MutableList<String>,
        inputText: String?
    ) {
        MerchantLoading.showDefault()
        // Selected keys are serialized to JSON before sending, and inputText is passed through
        // even when it is null.
        OrderDomain.updateOrderRemark(
            scopeContext,
            orderId,
            chooseResult,
            JsonParser2.toJson(selectedKeys),
            inputText,
            object : BaseRpcCallback<NullData>() {
                override fun onRpcFailure(ex: MRpcException) {
                    // The base class handles the error first, and then the loader is dismissed
                    // without hiding the view.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: NullData) {
                    MerchantLoading.hide()
                    // Success is the only path that hides the view, so a failed request leaves the
                    // rating visible.
                    logicView.hide()
                }
            }
        )
    }
}
