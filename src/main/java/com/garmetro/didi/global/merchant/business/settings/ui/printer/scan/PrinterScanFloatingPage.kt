/*
 * Shows a floating panel for scanning Bluetooth printers. createContentView inflates the layout
 * and keeps its container, then setupComponents mounts PrinterSettingScanComponent into that
 * container, and onCreate fills in the header. The header's subtitles depend on whether
 * BluetoothUtils reports that multiple connections are allowed. The header's left icon closes the
 * panel.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.component.PrinterSettingScanComponent
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage

class PrinterScanFloatingPage : BaseFloatingPage() {


    /**
     * Set in createContentView and read by setupComponents, so the content view must be created
     * first or the lateinit access throws.
     */
    lateinit var flContainer: FrameLayout


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_layout_printer_scan_floating, container, false)
        this.flContainer = view.findViewById(R.id.merchant_fl_container)
        return view
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        bindHeader(view)
    }

    override fun setupComponents(container: View?) {
        addComponent(PrinterSettingScanComponent(flContainer))
    }
    private fun bindHeader(view: View) {
        val titleAttr = RFFloatingTextAttr.Builder(getString(R.string.merchant_bluetooth_printer)).build()
        setTitleAttr(titleAttr)
        val leftAttr = RFFloatingIconAttr.Builder(1).click { PrinterScanFloatingPage.onFloatingIconClick(this,it) }.build()
        setLeftAttr(leftAttr)
        // When multiple connections are allowed, both subtitles are shown and the first has the
        // permitted count formatted into it. Otherwise only the divider line is made visible.
        if (BluetoothUtils.isMultiAllowed()) {
            (view.findViewById<View>(R.id.merchant_scan_sub_title) as? GOTextView)?.also {
                it.visibility = View.VISIBLE
                it.text = getString(R.string.FoodB_0722_EUki_nTGm,BluetoothUtils.getMultiCount().toString())
            }
            (view.findViewById<View>(R.id.merchant_scan_sub_sub_title) as? GOTextView)?.also {
                it.visibility = View.VISIBLE
                it.text = getString(R.string.merchant_setting_printer_summary)
            }
        }else{
            (view.findViewById<View>(R.id.merchant_view_line) as? View)?.also {
                it.visibility = View.VISIBLE
            }
        }

    }

    companion object{
        /**
         * Click handler for the header's left icon; it dismisses the page within its own scope
         * context, which closes the panel.
         */
        @JvmStatic
        private fun onFloatingIconClick(page:PrinterScanFloatingPage, it:View){
            page.dismiss(page.scopeContext)
        }
    }
}
