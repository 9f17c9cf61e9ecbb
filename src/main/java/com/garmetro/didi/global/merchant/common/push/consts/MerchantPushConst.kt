/*
 * Declares two integer request-code types, 0 and 1, and an IntDef annotation that limits annotated
 * values to exactly these two.
 */
package com.garmetro.didi.global.merchant.common.push.consts

import androidx.annotation.IntDef

class MerchantPushConst {
    object RequestCodeType {
        const val TYPE_OUT = 0
        const val TYPE_FOREGROUND = 1

        @IntDef(TYPE_OUT, TYPE_FOREGROUND)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
    }
}
