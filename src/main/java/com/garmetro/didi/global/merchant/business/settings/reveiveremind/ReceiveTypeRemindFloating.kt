/*
 * Shows ReceiveTypeRemindPage inside a MerchantFloating and records a popup-shown tracking event
 * when it is created. EXTRA_REMIND_INFO is the bundle key the page reads its
 * ReceiveTypeRemindEntity from.
 */
package com.garmetro.didi.global.merchant.business.settings.reveiveremind

import android.view.View
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class ReceiveTypeRemindFloating : MerchantFloating() {

    companion object {
        const val EXTRA_REMIND_INFO = "extra_remind_info"
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        MerchantTrackHelper.trackAutoAcceptancePopSwitch()
        setRootPage(ReceiveTypeRemindPage())
        setHeightMode(2)
    }
}
