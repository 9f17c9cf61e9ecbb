/*
 * Debug page that reads a delay, a vibration length and a repeat count from three fields and
 * builds a vibration pattern from them. The button's listener calls vibrate, which parses the
 * fields, repeats the delay/length pair and passes the resulting array to DeviceUtils.vibrate.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.vibrate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils
import com.didi.rfusion.widget.RFEditText
import com.didi.rfusion.widget.button.ActionButton
import com.garmetro.didi.global.merchant.R

class DebugVibratePage : BasePage() {
    lateinit var retVibrateDelay: RFEditText
    lateinit var retVibrateContinuous: RFEditText
    lateinit var retVibrateTimes: RFEditText
    lateinit var rbtVibrate: ActionButton

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_debug_vibrate, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        retVibrateDelay = findViewById(R.id.merchant_custom_ret_delay)
        retVibrateContinuous = findViewById(R.id.merchant_custom_ret_continuous)
        retVibrateTimes = findViewById(R.id.merchant_custom_ret_times)
        rbtVibrate = findViewById(R.id.merchant_custom_rbt_vibrate)
        rbtVibrate.setOnClickListener {
            vibrate()
        }
    }

    fun vibrate() {
        // The field text is trimmed before parsing. All three fields are required; if any is
        // empty or not a number, nothing vibrates.
        val delay = retVibrateDelay.textOf().trim().toLongOrNull() ?: return
        val continuous = retVibrateContinuous.textOf().trim().toLongOrNull() ?: return
        val times = retVibrateTimes.textOf().trim().toIntOrNull() ?: return
        // A zero count or zero length returns before anything vibrates; a zero delay is allowed.
        if (times == 0 || continuous == 0L) return

        // Builds alternating delay and length entries, e.g. delay 100, continuous 200, times 2
        // gives [100, 200, 100, 200]. A negative times leaves the loop empty and an empty array is
        // passed on.
        val list = mutableListOf<Long>()
        for (i in 0 until times) {
            list.add(delay)
            list.add(continuous)
        }
        DeviceUtils.vibrate(list.toLongArray())
    }

    /**
     * Reads the field's current text as a String so each parse above starts from plain text.
     */
    private fun RFEditText.textOf() = text.toString()
}
