package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.View
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 * Hosts MenuCommonGuidePage as its content; the nav bar carries a title and one icon button.
 */
class MenuCommonGuideFloating : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        setRootPage(MenuCommonGuidePage())
        setHeightMode(2)
    }

    override fun setupNavBar(rfFloatingNavBar: RFFloatingNavBar?) {
        rfFloatingNavBar?.setTitle(
            RFFloatingTextAttr.Builder(getString(R.string.FoodB_tools_vWLC_Rmme)).build()
        )
        rfFloatingNavBar?.setIcon(
            RFFloatingIconAttr.Builder(1)
                .click { V() }.build()
        )
    }

}
