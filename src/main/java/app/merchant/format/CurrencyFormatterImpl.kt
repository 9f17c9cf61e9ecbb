/*
 * Implements CurrencyApi by forwarding each call to LocalizationUtils.CurrencyUtils, with no state
 * of its own, so calls need no particular order.
 */
package app.merchant.format

import app.currency.CurrencyApi
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.LocalizationUtils

class CurrencyFormatterImpl(
) : CurrencyApi {

    override fun formatEditValue(currencyValue: Long): String {
        // currencyValue is narrowed with toInt(), so a Long outside Int range wraps before it is
        // formatted.
        return LocalizationUtils.CurrencyUtils.getCurrencyEditValue(currencyValue.toInt())
    }

    override fun parseCurrencyValue(currencyKey: String?, value: String?): Long {
        // currencyKey is not passed on, so parsing depends only on value.
        return LocalizationUtils.CurrencyUtils.getCurrencyValue(value)
    }

    override fun formatCurrencyValue(currencyKey: String?, currencyValue: Long): String =
        LocalizationUtils.CurrencyUtils.getCurrencyValue(
            currencyKey,
            currencyValue
        )

    override fun formatCurrencySymbol(currencyKey: String?): String =
        LocalizationUtils.CurrencyUtils.getCurrencySymbol(currencyKey)

    override fun formatCurrencyFormatValue(currencyKey: String?, currencyValue: Long): String =
        LocalizationUtils.CurrencyUtils.getCurrencyFormatValue(currencyKey, currencyValue)

    /**
     * The library performs the yuan-to-fen conversion and returns it as a Long.
     */
    override fun convertYuanToFen(value: Double): Long =
        LocalizationUtils.CurrencyUtils.yuan2fen(value)

}
