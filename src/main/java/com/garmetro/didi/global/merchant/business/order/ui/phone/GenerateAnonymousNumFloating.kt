/*
 * Wraps the given GenerateAnonymousNumPage in a merchant floating: after the base onCreate, it
 * installs that page as root and sets the height mode.
 */
package com.garmetro.didi.global.merchant.business.order.ui.phone

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class GenerateAnonymousNumFloating constructor(val page: GenerateAnonymousNumPage) :
    MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        setRootPage(page)
        setHeightMode(2)
    }

}
