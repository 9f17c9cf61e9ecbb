/*
 * Hosts a CancelOrderPage as this floating's root page and hands it this floating's own args
 * unchanged, so callers configure the page through the floating.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class CancelOrderFloating : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        val page = CancelOrderPage().apply {
            args = this@CancelOrderFloating.args
        }
        setRootPage(page)
        setHeightMode(2)
    }

}
