/*
 * Implements LocaleFormatter by forwarding each call to Elvish.STARTER.getInstance(). Only
 * applyLocale and updateLocale call Elvish.STARTER.init, and both build the same country and city
 * arguments. Before the money and amount calls, amounts in cents become non-negative yuan through
 * centsToYuan. SDK style enums become Elvish enums through StyleMapper by their int value. Several
 * money results pass through the same two-step rewrite that makes the Mexican peso prefix read
 * MX$.
 */
package com.didi.foundation.sdk.service

import android.content.Context
import com.didi.foundation.sdk.mlocale.DateStyle
import com.didi.foundation.sdk.mlocale.DistanceStyle
import com.didi.foundation.sdk.mlocale.TimeStyle
import com.didi.foundation.sdk.utils.LocaleLogger
import com.didi.foundation.sdk.utils.LocaleUtils
import com.didi.foundation.sdk.utils.StyleMapper
import com.global.didi.elvish.Elvish
import spi.ServiceProvider
import weekday.DayOfWeekMapper
import java.math.BigDecimal
import java.text.ParseException
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * 国际化服务接口实现类
 */
@ServiceProvider(LocaleFormatter::class)
class LocaleServiceImpl2 : LocaleFormatter {

    override fun formatCurrency(numberFen: Number, isHighlight: Boolean?): String {
        // A null isHighlight is treated as false. Here the amount is passed in cents as it is,
        // while the other money methods convert it through centsToYuan first.
        val result = Elvish.STARTER.getInstance().formatCents(
            numberFen,
            isHighlight ?: false
        )
        // 统一墨西哥比索符号为 MX$
        val mxnResult = if (result.contains("MXN\$")) result.replace("MXN", "MX") else result
        // First MXN$ becomes MX$, e.g. "MXN$12.00" → "MX$12.00". Then a bare MX is widened to MX$
        // only if MX$ is still absent, e.g. "MX 12.00" → "MX$ 12.00".
        return if (!mxnResult.contains("MX\$") && mxnResult.contains("MX")) mxnResult.replace("MX", "MX\$") else mxnResult
    }

    override fun formatRelative(
        number: Int,
        currencyAcronym: String?,
        localeString: String?,
        isHighlight: Boolean?
    ): String {
        // Cents are converted with centsToYuan, so the sign is dropped: -1999 is formatted as
        // 19.99.
        val result = Elvish.STARTER.getInstance()
            .formatMoney(
                centsToYuan(number),
                currencyAcronym,
                localeString,
                isHighlight ?: false
            )
        // 统一墨西哥比索符号为 MX$
        val mxnResult = if (result.contains("MXN\$")) result.replace("MXN", "MX") else result
        // Same MXN$ to MX$ normalisation as formatCurrency.
        return if (!mxnResult.contains("MX\$") && mxnResult.contains("MX")) mxnResult.replace("MX", "MX\$") else mxnResult
    }

    override fun formatCount(countSeconds: Int, isHighlight: Boolean): String {
        return Elvish.STARTER.getInstance().formatCountdown(countSeconds, isHighlight)
    }

    override fun formatText(locale: String, index: Int): String {
        return Elvish.STARTER.getInstance().getShortWeekday(locale, index)
    }

    override fun toDouble(numberFen: Number): Double? {
        return Elvish.STARTER.getInstance().centsToAmount(numberFen)
    }

    override fun toDigitList(number: Number?): List<String> {
        return Elvish.STARTER.getInstance().toCharacters(number)
    }

    override fun getPluralForm(numberType: Int): Int {
        return Elvish.STARTER.getInstance().getPluralForm(numberType)
    }

    override fun parseNumber(numberStr: String, defaultResult: Number?): Number? {
        return Elvish.STARTER.getInstance().parseNumberOrDefault(numberStr, defaultResult)
    }

    override fun formatRange(
        countryCode: String?,
        localeString: String?,
        number: Int,
        isHighlight: Boolean?
    ): String {
        // Formats the yuan amount from centsToYuan by country and locale; the result gets the same
        // MX$ normalisation below.
        val result = Elvish.STARTER.getInstance()
            .formatMoneyOfCountry(countryCode, localeString, centsToYuan(number), isHighlight ?: false)
        // 统一墨西哥比索符号为 MX$
        val mxnResult = if (result.contains("MXN\$")) result.replace("MXN", "MX") else result
        return if (!mxnResult.contains("MX\$") && mxnResult.contains("MX")) mxnResult.replace("MX", "MX\$") else mxnResult
    }

    override fun toCalendar(timeInMillis: Long): Calendar {
        return Elvish.STARTER.getInstance().toCalendar(timeInMillis)
    }

    override fun formatDistance(
        meter: Double,
        distanceStyle: DistanceStyle,
        precision: Int,
        isHighlight: Boolean
    ): String {
        // The SDK DistanceStyle is translated by its int value; a value with no matching Elvish
        // constant falls back to DistanceStyle.AUTO.
        return Elvish.STARTER.getInstance()
            .formatDistance(
                meter,
                StyleMapper.findDistanceStyle(distanceStyle.value),
                precision,
                isHighlight
            )
    }

    override fun applyLocale(context: Context, locale: String, countryId: String?, cityId: String?) {
        // A null or empty countryId falls back to the part of LocaleUtils.localeToTag() before the
        // first '-', e.g. a tag "es-MX" yields "es". A null cityId becomes an empty string.
        val countryIdValue = countryId.takeIf { it?.isNotEmpty() == true } ?: LocaleUtils.localeToTag().split("-").first()
        val cityIdValue = cityId ?: ""
        try {
            // Any Exception from init is printed and logged, not rethrown, so the caller gets no
            // signal that init failed.
            Elvish.STARTER.init(context, locale, LocaleUtils.localeToTag(), countryIdValue, cityIdValue)
        } catch (e: Exception) {
            e.printStackTrace()
            LocaleLogger.logInfo("locale is null:${e.message}")
        }
    }

    override fun formatDecimal(number: Number, decimalCount: Int, numberType: Int): String {
        return Elvish.STARTER.getInstance().formatNumber(number, decimalCount, numberType)
    }

    override fun truncateText(locale: String, dayOfWeek: Int): String {
        // dayOfWeek is first mapped by DayOfWeekMapper.toIndex, then handled exactly like
        // formatText.
        return formatText(locale, DayOfWeekMapper.toIndex(dayOfWeek))
    }

    override fun formatDateTime(
        secondsTimeStamp: Long,
        dateStyle: DateStyle?,
        timeStyle: TimeStyle?,
        trans2Local: Boolean
    ): String {
        // Null styles become NONE before mapping; StyleMapper also returns NONE for values with no
        // Elvish match.
        val dateStyleGroup = dateStyle ?: DateStyle.NONE
        val timeStyleGroup = timeStyle ?: TimeStyle.NONE
        return Elvish.STARTER.getInstance().formatDateTime(
            secondsTimeStamp,
            StyleMapper.findDateStyle(dateStyleGroup.value),
            StyleMapper.findTimeStyle(timeStyleGroup.value),
            trans2Local
        )
    }

    override fun formatNumber(number: Int, isHighlight: Boolean?): String {
        // Formats the yuan amount with no currency-prefix rewrite, unlike formatOrdinal, which
        // formats the same amount and then applies the MX$ normalisation.
        val yuanNumber = centsToYuan(number)
        return Elvish.STARTER.getInstance()
            .formatAmount(yuanNumber, isHighlight ?: false)
    }

    override fun formatOrdinal(number: Int, isHighlight: Boolean?): String {
        val yuanNumber = centsToYuan(number)
        val result = Elvish.STARTER.getInstance()
            .formatAmount(yuanNumber, isHighlight ?: false)
        // 统一墨西哥比索符号为 MX$
        val mxnResult = if (result.contains("MXN\$")) result.replace("MXN", "MX") else result
        return if (!mxnResult.contains("MX\$") && mxnResult.contains("MX")) mxnResult.replace("MX", "MX\$") else mxnResult
    }

    @Throws(ParseException::class)
    override fun parseLocalizedNumber(numberStr: String): Number? {
        return Elvish.STARTER.getInstance().parseNumber(numberStr)
    }

    override fun listLocaleOptions(currencyAcronym: String?, localeString: String?): List<String> {
        // Formats the amount 1 with highlighting on, only so the result can be split into the
        // braced part and the remaining unit text.
        val result = Elvish.STARTER.getInstance().formatMoney(
            1,
            currencyAcronym,
            localeString,
            true
        )
        // The greedy pattern matches from the first '{' to the last '}', e.g. a result "MX${1}"
        // gives matchStr "{1}".
        val pattern = Pattern.compile("\\{.*\\}")
        val matcher = pattern.matcher(result)
        val matchStr = if (matcher.find()) matcher.group() else ""
        // The braces are stripped, so "{1}" gives currency "1"; with no match, both matchStr and
        // currency are empty.
        val currency = if (matchStr.isNotEmpty()) matchStr.substring(1, matchStr.length - 1) else ""
        // Removes the braced part and trims, e.g. "MX${1}" leaves "MX$". When matchStr is empty,
        // replacing "" with "" leaves the whole trimmed result as the unit.
        var unit = result.replace(matchStr, "").trim()
        // 统一墨西哥比索符号为 MX$
        unit = if (unit.contains("MXN\$")) unit.replace("MXN", "MX") else unit
        unit = if (!unit.contains("MX\$") && unit.contains("MX")) unit.replace("MX", "MX\$") else unit
        // Always two elements: index 0 is the braced text and index 1 is the unit.
        return listOf(currency, unit)
    }

    override fun toInteger(numberYuan: Number): Int? {
        val result = Elvish.STARTER.getInstance().amountToCents(
            numberYuan
        )
        return result
    }

    override fun splitDistance(
        meter: Double,
        distanceStyle: DistanceStyle,
        precision: Int
    ): List<String> {
        return Elvish.STARTER.getInstance().splitDistance(
            meter,
            StyleMapper.findDistanceStyle(distanceStyle.value),
            precision
        )
    }

    override fun updateLocale(context: Context, locale: String, countryId: String?, cityId: String?) {
        // Same countryId fallback, init call and error handling as applyLocale.
        val countryIdValue = countryId.takeIf { it?.isNotEmpty() == true } ?: LocaleUtils.localeToTag().split("-").first()
        val cityIdValue = cityId ?: ""
        try {
            Elvish.STARTER.init(context, locale, LocaleUtils.localeToTag(), countryIdValue, cityIdValue)
        } catch (e: Exception) {
            e.printStackTrace()
            LocaleLogger.logInfo("locale is null:${e.message}")
        }
    }

    /**
     * 金额分转元（取绝对值，保留两位小数，舍去多余位）
     */
    fun centsToYuan(number: Int): Double {
        // abs drops the sign before dividing by 100 at scale 2, rounding toward zero, e.g. -1999 →
        // 1999 → 19.99 and 5 → 0.05.
        return (BigDecimal(abs(number))
            .divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN)
            .toDouble())
    }
}
