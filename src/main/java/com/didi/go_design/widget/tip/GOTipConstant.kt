/*
 * Defines integer codes for where a tip's arrow sits and which way it points. Each group has a
 * source-retention IntDef, so lint flags values outside the listed constants.
 */
package com.didi.go_design.widget.tip

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object GOTipConstant {
    object ArrowLocation {

        @IntDef(value = [
            TOP,
            BOTTOM,
            LEFT,
            RIGHT
        ])
        @Retention(AnnotationRetention.SOURCE)
        annotation class GOTipArrowLocation

        const val TOP = 0
        const val BOTTOM = 1
        const val LEFT = 2
        const val RIGHT = 3
    }

    object ArrowPointingDirection {

        @IntDef(value = [
            LEFT,
            RIGHT
        ])
        @Retention(AnnotationRetention.SOURCE)
        annotation class GOTipArrowPointingDirection

        /**
         * These reuse the values 0 and 1 that TOP and BOTTOM also use, so only the annotation
         * tells the two groups apart.
         */
        const val LEFT = 0
        const val RIGHT = 1

    }
}
