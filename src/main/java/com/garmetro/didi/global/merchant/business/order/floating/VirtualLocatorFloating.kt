/*
 * Shows a floating panel with a phone number and a locator code, and lets the user dial the number
 * or close the panel. onCreate sets the layout, copies the arguments into fields, then fills the
 * views, so the fields are filled before any view shows them. The panel shows formattedPhone,
 * while the call button dials the raw phone.
 */
package com.garmetro.didi.global.merchant.business.order.floating

import android.view.View
import app.ui.attr.TextAttr2
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

// 虚拟隐私号
class VirtualLocatorFloating : MerchantGOFloating() {
    //骑手看这个 true，商家是 false
    private var isRider = false

    /**
     * The layout must be set first so that initView can find its views.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_virtual_locator)
        readArguments()
        initView()
    }

    /**
     * Raw number handed to the dialer; formattedPhone is only displayed. All three strings stay
     * empty if no arguments were passed.
     */
    private var phone: String = ""
    private var formattedPhone: String= ""
    private var locator: String = ""

    private fun readArguments() {
        args?.apply {
            phone = getString(KEY_PHONE, "")
            formattedPhone = getString(KEY_FORMAT_PHONE, "")
            locator = getString(KEY_LOCATOR, "")
            isRider = getBoolean(KEY_IS_RIDER, false)
        }
    }

    private fun initView() {
        with(view) {
            val tvTitle = findViewById<GOTextView>(R.id.tv_title)
            val tvContentPhone = findViewById<GOTextView>(R.id.tv_step_1_content)
            val tvContentLocator = findViewById<GOTextView>(R.id.tv_step_2_content)
            val btns = findViewById<GOFloatingFooter>(R.id.merchant_custom_gf_footer)
            tvTitle.text = getString(if (isRider) R.string.FoodB_UI_dIgX_XIYu  else R.string.FoodB_UI_jQZy_UjMy)
            tvContentPhone.text = formattedPhone
            // With locator "123" the text becomes the label, a colon and "123", with no space
            // between them.
            tvContentLocator.text = "${getString(R.string.FoodB_Virtualnumber_YAUh_PYaW)}:$locator"

            with(btns) {
                // Without phone service there is no call button, only the closing one.
                if (AppUtils.hasPhoneService()) {
                    setMainButton(TextAttr2(resId = com.didi.global.merchant.R.string.merchant_common_call_out) {
                        onCallClick()
                    })
                }
                setSubButton(
                    TextAttr2(resId = if (AppUtils.isTestEnvironment()) R.string.FoodB_UI_RToR_WdHq else R.string.merchant_common_cancel) {
                        onCancelClick()
                })
            }
        }
    }

    private fun onCallClick() {
        IntentUtils.dialPhone(this, phone)
    }

    private fun onCancelClick() {
        dismiss()
    }

    companion object {
        const val KEY_PHONE = "phone"
        const val KEY_FORMAT_PHONE = "formatPhone"
        const val KEY_LOCATOR = "locator"

        //这个给骑手用
        const val KEY_IS_RIDER = "isRider"
    }
}
