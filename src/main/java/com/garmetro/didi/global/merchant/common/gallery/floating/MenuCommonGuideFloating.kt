/*
 * Wraps MenuCommonGuidePage in a merchant floating at height mode 2 with a titled nav bar. The nav
 * bar icon is the only place the stored action listener is called.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.View
import com.didi.rfusion.widget.floating.RFFloating
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class MenuCommonGuideFloating : MerchantFloating() {

    private var onActionListener: ((RFFloating) -> Unit)? = null

    /**
     * Called with this floating when the user leaves the guide through its nav bar icon.
     */
    fun setOnActionListener(listener: (RFFloating) -> Unit) {
        onActionListener = listener
    }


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
                .click {
                    // The floating is dismissed first, and then the listener, if one was set,
                    // receives this floating; with no listener the click just dismisses.
                    dismiss()
                    onActionListener?.invoke(this)
                }.build()
        )
    }

}
