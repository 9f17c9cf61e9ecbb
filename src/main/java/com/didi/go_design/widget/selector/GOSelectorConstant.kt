/*
 * Integer codes for icon placement and selector kind. GOSelectorButton compares getType() and
 * iconPositionType against these values and uses LEFT as the attribute default.
 */
package com.didi.go_design.widget.selector

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

object GOSelectorConstant {

    object IconPositionType {
        const val LEFT = 0
        const val RIGHT = 1

        /**
         * Source-only marker for Int values that must be LEFT or RIGHT.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

    }

    object SelectorType {
        const val SINGLE_SELECT = 0
        const val MULTI_SELECT = 1
        const val SWITCH = 2

        @Target(allowedTargets = [AnnotationTarget.TYPE])
        annotation class Type
    }
}
