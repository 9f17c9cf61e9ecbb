/*
 * Stores the current locale and country id and passes them, with a city id, to LocalizationService
 * for setup and later updates. Currency and date helpers are nested inside and delegate to the
 * same service. Every wrapper catches exceptions, logs them and returns a fallback: 0L for amounts
 * and an empty string for text. The stored fields change only when the incoming value is non-empty
 * and not the literal "null". DateUtils reads the stored locale, so its output follows the last
 * accepted value.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils

import android.content.Context
import android.text.TextUtils
import app.bridge.BridgeHost
import com.didi.foundation.sdk.mlocale.DateStyle
import com.didi.foundation.sdk.mlocale.TimeStyle
import com.didi.foundation.sdk.service.LocalizationService
import account.AccountInfo2
import util.Log2

object LocalizationUtils {
    private const val LOCALE_PT_BR = "pt-BR"
    private const val COUNTRY_CODE_BR = "BR"

    /**
     * Stays empty until initLocalization or updateLocale accepts a value. Later empty or "null"
     * input never clears it.
     */
    var locale: String = ""
    var countryId: String = ""

    /**
     * A null context logs and returns before any field changes. A null nativeEnv leaves both
     * fields as they were and sends an empty city id.
     */
    fun initLocalization(context: Context?, nativeEnv: AccountInfo2?) {
        try {
            if (context == null) {
                Log2.error("init context null")
                return
            }

            nativeEnv?.locale?.let { locale ->
                if (!TextUtils.isEmpty(locale) && locale != "null") {
                    this.locale = locale
                }
            }

            nativeEnv?.countryId?.let { countryId ->
                if (!TextUtils.isEmpty(countryId) && countryId != "null") {
                    this.countryId = countryId
                }
            }

            // The string "null" is treated like an empty value. Example: a cityId of "null" is
            // logged as "" and sent to the service as "".
            val cityId: String? = nativeEnv?.cityId
            (if (!TextUtils.isEmpty(cityId) && cityId != "null") cityId else "")?.let {
                Log2.info("init locale: %s, countryId: %s, cityId: %s", this.locale, this.countryId, it)
            }

            // Passes the stored fields, not the raw input. If nativeEnv had no usable locale, the
            // previously stored value (or "") is used.
            LocalizationService.getInstance().init(context, locale, countryId, if (!TextUtils.isEmpty(cityId) && cityId != "null") cityId!! else "")
        } catch (e: Exception) {
            e.printStackTrace()
            Log2.error("init e: " + e.message)
        }
    }

    /**
     * The locale comes from the bridge environment, not from a parameter. If getAppContext returns
     * null, the fields are still updated but the service is not told.
     */
    fun updateLocale(countryCode: String?, cityId: String?) {
        try {
            BridgeHost.getEnvironment()?.locale?.let { locale ->
                if (!TextUtils.isEmpty(locale) && locale != "null") {
                    this.locale = locale
                }
            }

            if (!TextUtils.isEmpty(countryCode) && countryCode != "null") {
                this.countryId = countryCode!!
            }

            (if (!TextUtils.isEmpty(cityId) && cityId != "null") cityId else "")?.let {
                Log2.info("update locale: %s, countryId: %s, cityId: %s", this.locale, this.countryId, it)
            }

            BridgeHost.getAppContext()?.let {
                LocalizationService.getInstance().update(it, locale, countryId, if (!TextUtils.isEmpty(cityId) && cityId != "null") cityId!! else "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log2.error("update e: " + e.message)
        }
    }

    object CurrencyUtils {

        // Brazilian amounts are formatted with the pt-BR locale.
        private fun isCommaAsPoint(): Boolean =
                BridgeHost.getEnvironment()?.countryId == COUNTRY_CODE_BR

        /**
         * The service result is narrowed to Int and then widened to Long, so the returned value
         * always fits in Int range.
         */
        fun yuan2fen(value: Double): Long {
            try {
                return LocalizationService.getInstance().yuanToFen(value).toInt().toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.info("货币转换 元 -> 分 exception: " + e.message)
            }
            return 0L
        }

        /**
         * Drops a zero fraction for editing. Example: if the service returns 12.0 the result is
         * "12"; if it returns 12.5 the result is "12.5".
         */
        fun getCurrencyEditValue(currencyValue: Int): String {
            try {
                val value: Number = LocalizationService.getInstance().fenToYuan(currencyValue)
                val doubleValue = value.toDouble()
                val intValue = doubleValue.toInt()
                return if (doubleValue == intValue.toDouble()) intValue.toString() else doubleValue.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getCurrencyEditValue e: " + e.message)
            }
            return ""
        }

        fun getCurrencyValue(value: String?): Long {
            try {
                if (value != null) {
                    return LocalizationService.getInstance().yuanToFen(value.toDouble()).toInt().toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("货币转换 String -> long exception: " + e.message)
            }
            return 0L
        }

        /**
         * The amount is narrowed to Int before formatting. pt-BR is passed only when the
         * environment's countryId is "BR"; otherwise null is passed.
         */
        fun getCurrencyFormatValue(currencyKey: String?, currencyValue: Long): String {
            try {
                return LocalizationService.getInstance().formatCurrency(currencyValue.toInt(), currencyKey, if (isCommaAsPoint()) LOCALE_PT_BR else null, false)
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getCurrencyFormatValue e: " + e.message)
            }
            return ""
        }

        /**
         * Gives the same formatted text as getCurrencyFormatValue with the symbol removed. If the
         * symbol lookup fails it returns "", and replacing "" with "" leaves the text unchanged.
         */
        fun getCurrencyValue(currencyKey: String?, currencyValue: Long): String {
            try {
                val value = LocalizationService.getInstance().formatCurrency(currencyValue.toInt(), currencyKey, if (isCommaAsPoint()) LOCALE_PT_BR else null, false)
                return value.replace(getCurrencySymbol(currencyKey), "")
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getCurrencyValue e: " + e.message)
            }
            return ""
        }

        /**
         * The symbol is taken from index 1 of the returned list. A list with fewer than two
         * entries throws, and the method falls back to "".
         */
        fun getCurrencySymbol(currencyKey: String?): String {
            try {
                val list = LocalizationService.getInstance().getCurrencyInfo(currencyKey, "")
                Log2.debug("getCurrencySymbol list $list")
                return list[1].toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getCurrencySymbol e: " + e.message)
            }
            return ""
        }
    }

    object DateUtils {

        /**
         * Uses the same date style as getFullDate, but passes false instead of true as the final
         * flag.
         */
        fun getFullLocalDate(timestamp: Long): String {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MM_YYYY, TimeStyle.NONE, false)
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getFullLocalDate e: " + e.message)
            }
            return ""
        }

        fun getFullDate(timestamp: Long): String {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MM_YYYY, TimeStyle.NONE, true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getFullDate e: " + e.message)
            }
            return ""
        }

        /**
         * Uses the same day-month-year style, adding hours and minutes.
         */
        fun getFullDateTime(timestamp: Long): String {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MM_YYYY, TimeStyle.TIME_HH_MM, true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getFullDateTime e: " + e.message)
            }
            return ""
        }

        /**
         * Uses the day-and-month style with hours and minutes.
         */
        fun getPartDateTime(timestamp: Long): String {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MTH, TimeStyle.TIME_HH_MM, true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getPartDateTime e: " + e.message)
            }
            return ""
        }

        /**
         * Uses the stored locale, so before any accepted init or update the service receives an
         * empty locale.
         */
        fun getShortWeekDayByIndex(index: Int): String {
            try {
                return LocalizationService.getInstance().getShortWeekDay(locale, index)
            } catch (e: Exception) {
                e.printStackTrace()
                Log2.error("getShortWeekDayByIndex e: " + e.message)
            }
            return ""
        }
    }
}
