/*
 * Holds int codes for a floating page's type and launch mode, each group with a source-retained
 * marker annotation.
 */
package com.didi.go_design.widget.floating

import kotlin.annotation.AnnotationRetention

object GOFloatingConstant {
    object FloatingType {
        const val AUTO = 0
        const val FIXED = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    object FloatingPageLaunchMode {
        const val STANDARD = 0

        const val CLEAR_TASK = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class LaunchMode
    }
}
