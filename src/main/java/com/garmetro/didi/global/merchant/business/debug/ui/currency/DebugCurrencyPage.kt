/*
 * Debug page that formats a typed whole-number amount with a typed currency code. onCreate binds
 * the four views by id and makes the show button call formatDisplay. formatDisplay reads both
 * fields, passes the amount and the currency to LocalizationUtils.CurrencyUtils, and writes the
 * result into the display view. The lateinit views must not be touched before onCreate assigns
 * them.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.currency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.rfusion.widget.RFEditText
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.garmetro.didi.global.merchant.R

class DebugCurrencyPage: BasePage() {

    /**
     * ret_value 输入整型的价格测试字段
     */
    lateinit var retValue: RFEditText

    /**
     * ret_currency 输入货币符号
     */
    lateinit var retCurrency: RFEditText

    /**
     * rtv_display 显示输出文案
     */
    lateinit var rtvDisplay: RFTextView

    /**
     * rbt_show 货币展示按钮
     */
    lateinit var rbtShow: ActionButton

    private fun formatDisplay() {

        val obj = readText(retValue)

        // When this check fails, nothing is formatted or cleared, so the display keeps whatever
        // text it showed before.
        if (obj.isDigitsOnly()) {

            val currency = readText(retCurrency)
            // The amount is parsed only after the digit check, so toLongOrNull never sees a sign or
            // separator; empty or out-of-range input leaves the previous output in place.
            val amount = obj.toLongOrNull() ?: return

            // This local retValue shadows the retValue field, so from here on the name means the
            // formatted output string and not the input view.
            val retValue = LocalizationUtils.CurrencyUtils.getCurrencyFormatValue(currency, amount)

            rtvDisplay.text = retValue
        }

    }

    fun readText(filed: RFEditText): String {
        // String interpolation turns the field's current editable contents into a plain String
        // snapshot taken at call time.
        return "${filed.text}"
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_debug_currency, container, false)
    }

    override fun onCreate(contentView: View) {
        super.onCreate(contentView)

        retValue = findViewById(R.id.merchant_custom_ret_value)

        retCurrency = findViewById(R.id.merchant_custom_ret_currency)

        rtvDisplay = findViewById(R.id.merchant_custom_rtv_display)

        rbtShow = findViewById(R.id.merchant_custom_rbt_show)

        rbtShow.setOnClickListener {
            formatDisplay()
        }
    }
}
