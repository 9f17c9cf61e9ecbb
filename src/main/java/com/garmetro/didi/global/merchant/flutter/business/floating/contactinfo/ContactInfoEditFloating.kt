/*
 * Wraps ContactInfoEditFloatingPage as its root page and passes on both the confirm callback and
 * this floating's args, so the args must be set before onCreate runs.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class ContactInfoEditFloating(private val onConfirm: (Int?, String, String) -> Unit) : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        val page = ContactInfoEditFloatingPage(onConfirm)
        page.args = args
        setRootPage(page)
        setHeightMode(2)
    }

}
