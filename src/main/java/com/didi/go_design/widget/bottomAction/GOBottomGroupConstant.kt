/*
 * Holds GOBottomGroup's three layout type codes with a source-only IntDef, so lint can check the
 * values passed to setLayoutType.
 */
package com.didi.go_design.widget.bottomAction

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object GOBottomGroupConstant {
    object LayoutType{
        const val CENTER = 0
        const val RIGHT = 1
        const val LEFT = 2

        @IntDef(
            CENTER,
            RIGHT,
            LEFT
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
}
