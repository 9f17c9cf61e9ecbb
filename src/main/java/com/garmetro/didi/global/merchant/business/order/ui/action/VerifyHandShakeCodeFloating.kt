/*
 * Hosts VerifyHandShakeCodePage for the given order as the root page of a merchant floating
 * container, then applies height mode 2.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class VerifyHandShakeCodeFloating(var orderId: String) : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        setRootPage(VerifyHandShakeCodePage(orderId))
        setHeightMode(2)
    }
}
