/*
 * Bottom floating panel shown when a barcode cannot be scanned. The main button dismisses the
 * panel and then calls onEnterNumber. The sub button dismisses it and then calls onSkip. Either
 * callback may be null, and then its button only dismisses.
 */
package com.garmetro.didi.global.merchant.business.qr.page

import android.annotation.SuppressLint
import android.view.View
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import app.ui.attr.TextAttr2

class FailScanFloating(
    val onEnterNumber:(() -> Unit)? = null,
    val onSkip:(() -> Unit)? = null
    ): MerchantGOFloating() {
    @SuppressLint("ResourceType")
    override fun onCreate(view: View) {
        super.onCreate(view)

        setType(0)
        titleBar.setTitle(getString(R.string.FoodB_scan_hrFQ_yJsv), null, null)
        val mainAttr = TextAttr2(
            getString(R.string.FoodB_scan_GDiv_aMnR),
            onClick = { v ->
                dismiss()
                onEnterNumber?.invoke()
            }
        )
        getButtonBar().setMainButton(mainAttr)

        val subAttr = TextAttr2(
            getString(R.string.FoodB_scan_zAYw_RkbJ),
            onClick = { v ->
                dismiss()
                onSkip?.invoke()
            }
        )
        getButtonBar().setSubButton(subAttr)
    }

}
