/*
 * Floating container that opens with PrinterScanFloatingPage as its root page and sets height mode
 * 2 right after the base onCreate.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class PrinterSettingScanFloating : MerchantFloating() {
    override fun onCreate(view: View) {
        super.onCreate(view)
        setRootPage(PrinterScanFloatingPage())
        setHeightMode(2)
    }
}
