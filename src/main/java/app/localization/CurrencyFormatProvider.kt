/*
 * Gives currency formatting limits to the CurrencyFormatSource contract by delegating to
 * LocalizationUtils.CurrencyUtils; the decimal-place count is converted to Long.
 */
package app.localization

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import localeconfig.CurrencyFormatSource

class CurrencyFormatProvider : CurrencyFormatSource {
    override fun getMaxValue(): String {
        return LocalizationUtils.CurrencyUtils.getMaxValue()
    }

    override fun getDecimalPointNum(): Long {
        return LocalizationUtils.CurrencyUtils.getDecimalPointNum().toLong()
    }
}
