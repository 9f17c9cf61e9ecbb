/*
 * Defines the integer codes for tab styles; the source-only IntDef annotation lets lint check that
 * tab-type parameters receive one of them.
 */
package com.didi.go_design.widget.tab

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

class GOTabConstant {
    object TabType {
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(primary, secondary, tertiary)
        annotation class Type

        const val primary = 0
        const val secondary = 1
        const val tertiary = 2
    }

    companion object {
        val instance = GOTabConstant()
    }

}
