/*
 * Defines GOButton's four type codes and four size codes, each set checked by its own source-only
 * IntDef annotation.
 */
package com.didi.go_design.widget.button

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object GOButtonConstant {
    object GOButtonType {
        const val PRIMARY = 0
        const val SECONDARY = 1
        const val INVERSE = 2
        const val TEXT = 3

        @IntDef(PRIMARY, SECONDARY, INVERSE, TEXT)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    object GOButtonSizeSpec {
        /**
         * GOButton's size lookups fall back to the medium resources for any size not matched,
         * although SMALL has its own loader size.
         */
        const val MEDIUM = 0
        const val SMALL = 1
        const val LARGE = 2
        const val MAX = 3
        @IntDef(MEDIUM, SMALL, LARGE, MAX)
        @Retention(AnnotationRetention.SOURCE)
        annotation class SizeSpec
    }
}
