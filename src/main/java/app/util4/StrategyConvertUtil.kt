/*
 * Splits comma-separated strategy strings, either into raw pieces or into positive millisecond
 * integers, and logs each result.
 */
package app.util4

import android.text.TextUtils

import annotations.ApiMarker

object StrategyConvertUtil {
    const val TAG = "BMStrategyConvertUtil"
    const val SEPARATOR = ","

    @ApiMarker
    @JvmStatic
    fun splitStrategy(string: String?): List<String>? {
        string ?: return null
        if (TextUtils.isEmpty(string)) return null
        // Empty pieces are kept, so "1,,2" yields three entries.
        val list = string.split(SEPARATOR)
        LogHelper.INSTANCE.log("BMStrategyConvertUtil", "array is:$list")
        return list
    }

    // Converts a comma-separated list of seconds into positive millisecond values.
    @ApiMarker
    @JvmStatic
    fun parseStrategy(strategyStr: String?): ArrayList<Int>? {
        strategyStr ?: return null

        if (TextUtils.isEmpty(strategyStr)) return null

        val convertDuration = strategyStr.split(SEPARATOR)
        val times = arrayListOf<Int>()
        convertDuration.forEach {
            // Pieces that do not parse as numbers, such as empty ones, are skipped.
            val value = it.toFloatOrNull()
            if (value is Float) {
                // For example, "1.5" becomes 1500.0 and is stored as 1500.
                val milliseconds = value * 1000
                // Zero and negative values are dropped.
                if (milliseconds > 0) {
                    times.add(milliseconds.toInt())
                }
            }
        }
        LogHelper.INSTANCE.log("BMStrategyConvertUtil", "check strategy is:$times")
        // Returns an empty list, not null, when no piece survives.
        return times
    }
}
