/*
 * Turns a nullable Boolean into a plain one, with null read as false.
 */
package com.garmetro.didi.global.merchant.common.util

object BooleanUnboxer {
    fun unboxOrFalse(value: Boolean?): Boolean = value ?: false
}
