package com.didi.foundation.sdk.utils

import com.global.didi.elvish.DateStyle
import com.global.didi.elvish.DistanceStyle
import com.global.didi.elvish.TimeStyle

/**
 * 样式映射器，用于将枚举值映射到具体的样式类
 */
object StyleMapper {
    /**
     * 查找日期样式
     * @param value 日期样式值
     * @return 日期样式枚举
     */
    fun findDateStyle(value: Int): DateStyle {
        // A linear scan over the enum. The first constant whose value matches wins.
        DateStyle.values().forEach {
            if (it.value == value) {
                return it
            }
        }
        // Values with no matching constant fall back to NONE instead of failing.
        return DateStyle.NONE
    }

    /**
     * 查找距离样式
     * @param value 距离样式值
     * @return 距离样式枚举
     */
    fun findDistanceStyle(value: Int): DistanceStyle {
        DistanceStyle.values().forEach {
            if (it.value == value) {
                return it
            }
        }
        // Unmatched distance values fall back to AUTO.
        return DistanceStyle.AUTO
    }

    /**
     * 查找时间样式
     * @param value 时间样式值
     * @return 时间样式枚举
     */
    fun findTimeStyle(value: Int): TimeStyle {
        TimeStyle.values().forEach {
            if (it.value == value) {
                return it
            }
        }
        // Unmatched time values fall back to NONE.
        return TimeStyle.NONE
    }
}
