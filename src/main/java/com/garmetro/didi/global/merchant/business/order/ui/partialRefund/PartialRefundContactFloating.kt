/*
 * Opens a floating sheet whose root page is PartialRefundContactPage for the given order, passing
 * the floating's own arguments on to that page before setting the height mode.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund

import android.view.View
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class PartialRefundContactFloating(private val model: OrderModel2) : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        val page = PartialRefundContactPage(model)
        page.setArgs(getArgs())
        setRootPage(page)
        setHeightMode(2)
    }
}
