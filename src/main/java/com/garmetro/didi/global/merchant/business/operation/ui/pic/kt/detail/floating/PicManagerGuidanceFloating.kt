/*
 * Shows the picture-guidance page in a floating panel. On creation it builds the page with the
 * same callback, passes on its own args, installs the page as root and sets height mode 2.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import functions.Consumer2

/**
 * business operation
 * com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating
 */
class PicManagerGuidanceFloating(val callback: Consumer2<Any>?) : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)

        val picManagerGuidancePage = PicManagerGuidancePage(callback)
        picManagerGuidancePage.args = args
        setRootPage(picManagerGuidancePage)

        setHeightMode(2)
    }
}
