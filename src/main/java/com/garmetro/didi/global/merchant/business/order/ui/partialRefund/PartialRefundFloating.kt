/*
 * Opens a floating sheet rooted at PartialRefundPage for the given order, handing the floating's
 * own arguments to that page before setting the height mode.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund

import android.view.View
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class PartialRefundFloating(val model: OrderModel2) : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        val page = PartialRefundPage(model)
        page.setArgs(getArgs())
        setRootPage(page)
        setHeightMode(2)
    }
}
