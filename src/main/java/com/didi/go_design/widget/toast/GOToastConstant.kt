/*
 * Defines toast timings in milliseconds, and the toast type codes with an IntDef. That IntDef lets
 * lint limit annotated values to DEFAULT, SUCCESS or FAIL.
 */
package com.didi.go_design.widget.toast

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object GOToastConstant {

    object ToastDuration {
        // Toast 默认显示时长
        const val TOAST_DEFAULT_DURATION = 3000L

        // 动画执行时长
        const val ANIMATION_DURATION = 200L
    }

    object ToastType {
        @IntDef(value = [
            DEFAULT,
            SUCCESS,
            FAIL
        ])
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        const val DEFAULT = 0
        const val SUCCESS = 1
        const val FAIL = 2
    }
}
