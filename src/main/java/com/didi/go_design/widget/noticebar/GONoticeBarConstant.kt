/*
 * Defines the notice bar type constants and an IntDef annotation that limits setType's argument to
 * them.
 */
package com.didi.go_design.widget.noticebar

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object GONoticeBarConstant {

    object GONoticeBarType {
        const val POSITIVE = 0

        const val WARNING = 1

        const val ERROR = 2

        @IntDef(POSITIVE, WARNING, ERROR)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
}
