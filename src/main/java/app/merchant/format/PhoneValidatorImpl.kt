/*
 * Validates a phone number against a calling code. The strings are parsed to numbers first, then
 * the host environment decides whether the possible-number check runs at all.
 */
package app.merchant.format

import app.bridge.BridgeHost
import app.currency.PhoneApi
import app.format.LocaleFormats

class PhoneValidatorImpl(
) : PhoneApi{

    override fun verifyPhoneNumber(
        callingCode: String,
        phoneNumber: String
    ): Boolean {
        return parsePhoneAndValidate(callingCode, phoneNumber)
    }

    /**
     * 解析区号字符串为 Int，并验证手机号是否可能的号码
     * @return Boolean，异常时返回 false
     */
    fun parsePhoneAndValidate(callingCode: String, phoneNumber: String): Boolean {
        return try {
            // Removes every '+' before parsing, so "+86" becomes 86; non-numeric text throws and
            // ends as false.
            val code = callingCode.replace("+", "").toInt()
            // Parsing as a Long drops leading zeros, so "0123" becomes 123.
            val number = phoneNumber.toLong()
            checkPhoneWithCode(code, number)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun checkPhoneWithCode(
        callingCode: Int,
        phoneNumber: Long
    ): Boolean {
        val accountInfo = BridgeHost.getEnvironment()
        // A missing environment or a disabled check both skip validation.
        if (accountInfo != null && accountInfo.isPhoneCheckEnabled()) {
            return LocaleFormats.isPossibleNumber(callingCode, phoneNumber)
        }
        return true // 默认允许
    }
}
