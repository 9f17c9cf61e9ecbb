/*
 * Debug page that opens any route typed into a text field. onCreate binds the field and the main
 * button by id. Each tap reads the field's text at that moment and hands it unchanged to Router2
 * as the request path, so edits made after onCreate apply to the next tap.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.hybird

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.textfield.RFTextField
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R

class BridgeDebugPage : BasePage() {

    /**
     * rfrf_link
     */
    lateinit var rftfLink: RFTextField

    //rfmb_open
    lateinit var rfmbOpen: RFMainButton

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {

        return inflater.inflate(R.layout.merchant_layout_debug_bridge, container, false)
    }

    override fun onCreate(contentView: View) {
        super.onCreate(contentView)

        this.rftfLink = this.findViewById(R.id.merchant_custom_rfrf_link)

        this.rfmbOpen = this.findViewById(R.id.merchant_custom_rfmb_open)

        this.rfmbOpen.setOnClickListener {
            Router2.request()
                .path(this.rftfLink.text.toString())
                .open()
        }
    }
}
