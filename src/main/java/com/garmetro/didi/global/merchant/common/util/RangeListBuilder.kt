/*
 * Produces inclusive number ranges as strings, optionally formatted with a DecimalFormat pattern.
 * For example, buildRange(1, 10, 4) gives ["1", "5", "9"], because end is included only when a
 * step lands on it.
 */
package com.garmetro.didi.global.merchant.common.util

import androidx.annotation.IntRange
import java.text.DecimalFormat

object RangeListBuilder {

    /**
     * 生成从start到end的字符串列表，支持自定义格式和步长
     * @param start 起始数字（包含）
     * @param end 结束数字（包含）
     * @param stepValue 每次递增的步长值（默认为1）
     * @param pattern 数字格式模式（如："#,##0"表示千位分隔符）
     * @return 字符串列表
     */
    fun buildRange(
        start: Int,
        end: Int,
        @IntRange(from = 1) stepValue: Int = 1,
        pattern: String? = null
    ): List<String> {
        // Equal bounds are allowed and give a single item; a step below 1 is rejected by Kotlin's
        // step function.
        if (start > end) {
            throw IllegalArgumentException("start must lower than end")
        }
        val result = mutableListOf<String>()
        val formatter = pattern?.let { DecimalFormat(pattern) }
        for (i in start..end step stepValue) {
            val formattedNumber = formatter?.format(i) ?: i.toString()
            result.add(formattedNumber)
        }
        return result
    }
}
