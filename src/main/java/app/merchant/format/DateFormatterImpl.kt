/*
 * Supplies date and time text for timestamps by delegating to library formatters, and holds no
 * state of its own.
 */
package app.merchant.format

import app.currency.DateTimeApi
import app.format.DateTimeFormats
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.LocalizationUtils

/**
 * Adapts DateTimeApi onto LocalizationUtils.DateUtils, except the default offset, which comes from
 * DateTimeFormats.
 */
class DateFormatterImpl(
) : DateTimeApi {

    override fun formatPartDateTime(timestamp: Long): String =
        LocalizationUtils.DateUtils.getPartDateTime(timestamp)

    override fun formatFullLocalDate(timestamp: Long): String =
        LocalizationUtils.DateUtils.getFullLocalDate(timestamp)

    override fun getDefaultOffsetTime(): Long {
        // DateTimeFormats gives the offset in minutes, and toLong widens it to the interface's
        // Long return type.
        return DateTimeFormats.getDefaultOffsetMinutes().toLong();
    }

    override fun formatFullDateTime(timestamp: Long): String =
        LocalizationUtils.DateUtils.getFullDateTime(timestamp)

    override fun formatFullDate(timestamp: Long): String =
        LocalizationUtils.DateUtils.getFullDate(timestamp)

    override fun getShortWeekDay(index: Long): String {
        // The Long index is narrowed with toInt() before the lookup, so values outside Int range
        // wrap.
        return LocalizationUtils.DateUtils.getShortWeekDayByIndex(index.toInt())
    }
}
