/*
 * Shows a guide for cropping a head image inside a merchant floating. onCreate sets the content
 * layout before looking up the two text views in it. It fills each view by formatting a template
 * string with a proportion tip string, then builds the nav bar, whose icon dismisses the floating.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.View
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class HeadCropGuideFloating : MerchantFloating() {

    private lateinit var rtvGuideText: RFTextView
    private lateinit var rtvGuideErrorText: RFTextView

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_head_crop_guide)
        rtvGuideText = findViewById(R.id.merchant_tv_text)
        rtvGuideErrorText = findViewById(R.id.merchant_rftv_error_text)
        rtvGuideText.text =
            baseContext.getString(R.string.FoodB_Avatar_ZtOF_egJB, getString(R.string.merchant_store_manage_store_manage_head_image_crop_guide_proportion_tip))
        rtvGuideErrorText.text =
            baseContext.getString(R.string.FoodB_Avatar_KOsJ_xOxr, getString(R.string.merchant_store_manage_store_manage_head_image_crop_guide_error_proportion_tip))
        setHeightMode(1)
        setupNavBar()
    }

    private fun setupNavBar() {
        // Writes to titleBar directly instead of overriding setupNavBar(RFFloatingNavBar?) as the
        // other floatings here do, so it runs only because onCreate calls it.
        titleBar.setTitle(RFFloatingTextAttr.Builder(getString(R.string.FoodB_Avatar_ksMG_gqNG)).build())
        titleBar.setIcon(
            RFFloatingIconAttr.Builder(1)
                .click { dismiss() }.build()
        )
    }

}
