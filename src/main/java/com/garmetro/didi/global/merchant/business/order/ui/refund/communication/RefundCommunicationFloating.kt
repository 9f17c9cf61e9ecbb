/*
 * Shows the refund communication page inside a floating panel. The static launch helper builds
 * this floating from the order, the refuse reason and the continue callback, then passes it to the
 * given controller. When the floating is created, it wraps the same three values in a
 * RefundCommunicationPage. It copies its own args onto that page and makes it the root page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.refund.communication

import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

//申请部分退款时，沟通阶段的浮层
class RefundCommunicationFloating(
    val orderModel: OrderModel2,
    val refuseReason: String,
    val onContinue: () -> Unit,
) : MerchantFloating() {
    companion object {
        fun launch(
            floatingController: FloatingController,
            orderModel: OrderModel2,
            refuseReason: String,
            onContinue: () -> Unit
        ) {
            floatingController.showFloating(
                RefundCommunicationFloating(
                    orderModel,
                    refuseReason,
                    onContinue
                )
            )
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        val impl = RefundCommunicationPage(orderModel, refuseReason, onContinue)
        impl.args = this.args
        setRootPage(impl)
        setHeightMode(2)
    }
}
