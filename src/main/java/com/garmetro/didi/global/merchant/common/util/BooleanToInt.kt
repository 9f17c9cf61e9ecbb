/*
 * Maps true to 1 and false to 0, with no other results.
 */
package com.garmetro.didi.global.merchant.common.util

object BooleanToInt {

    fun toInt(boolean: Boolean): Int {
        return if (boolean) 1 else 0
    }
}
