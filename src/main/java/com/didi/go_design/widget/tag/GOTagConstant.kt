/*
 * Groups integer constants for tag styles, tag shapes and bar tag corner layouts. Each set is
 * paired with an IntDef annotation that lint uses to check that callers pass only the listed
 * values.
 */
package com.didi.go_design.widget.tag

import androidx.annotation.IntDef

object GOTagConstant {

    object GOEllipseTagStyle {

        /**
         * SOURCE retention keeps these annotations out of compiled code, so at runtime the values
         * are plain Int.
         */
        @IntDef(GREEN, BRAND)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Style

        const val GREEN = 0
        const val BRAND = 1
    }

    object GOEllipseTagShape {

        @IntDef(ELLIPSE, CIRCLE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Shape

        const val ELLIPSE = 0
        const val CIRCLE = 1
    }

    object GOBarTagRoundType {

        @IntDef(LBRT, LTRB, ALL)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        const val LBRT = 0
        const val LTRB = 1
        const val ALL = 2
    }

    object GOBarTagStyle {

        @IntDef(GREEN, BRAND, GREY)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Style
        const val GREEN = 0
        const val BRAND = 1
        const val GREY = 2
    }
}
