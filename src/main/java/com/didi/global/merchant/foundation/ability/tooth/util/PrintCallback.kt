/*
 * A single-method callback that receives a print-related message as plain text.
 */
package com.didi.global.merchant.foundation.ability.tooth.util

interface PrintCallback {
    fun printMessage(message: String)
}
