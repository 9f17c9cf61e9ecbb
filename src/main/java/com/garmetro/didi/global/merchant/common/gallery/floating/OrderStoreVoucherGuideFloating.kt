/*
 * Floating container whose root page is OrderStoreVoucherPage, with height mode 2 set after the
 * base onCreate runs.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class OrderStoreVoucherGuideFloating : MerchantFloating() {
    override fun onCreate(view: View) {
        super.onCreate(view)
        setRootPage(OrderStoreVoucherPage())
        setHeightMode(2)
    }

}
