/*
 * Hosts one OrderStoreVoucherBriefPage as the root page at height mode 2. The page is created
 * together with the floating, so setOnConfirmListener can forward a confirm listener to it before
 * or after onCreate.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class OrderStoreVoucherBriefFloating : MerchantFloating() {
    private val briefPage: OrderStoreVoucherBriefPage = OrderStoreVoucherBriefPage()

    override fun onCreate(view: View) {
        super.onCreate(view)
        setHeightMode(2)
        setRootPage(briefPage)
    }

    fun setOnConfirmListener(onConfirm: View.OnClickListener) {
        briefPage.setConfirmListener(onConfirm)
    }
}
