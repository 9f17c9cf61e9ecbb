/*
 * Formats positive integer amounts as text using the current shop's currency code, with a fixed
 * fallback code when no shop is loaded.
 */
package currency

import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo

object CurrencyFormatter {
    /**
     * 货币简码
     */
    val currencyCode: String
        get() {
            val shop = RepoFactory.getRepo(MerchantRepo::class.java).currentShop
            return shop?.currency ?: "MXN"
        }

    /**
     * 货币格式化
     * @return 只支持大于0，否则返回空串
     */
    fun formatCurrency(originalValue: Int, type: Int): String {
        // Zero or negative amounts return an empty string before any currency lookup.
        if (originalValue <= 0) {
            return ""
        }

        val currencyValue = LocalizationUtils.CurrencyUtils.getCurrencyValue(currencyCode, originalValue.toLong())
        // Type 1 uses the currency-coded value; any other type uses the edit value, which ignores
        // the currency code.
        return when (type) {
            1 -> currencyValue!!
            else -> LocalizationUtils.CurrencyUtils.getCurrencyEditValue(originalValue)!!
        }
    }
}
