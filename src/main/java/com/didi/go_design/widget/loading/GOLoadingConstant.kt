/*
 * Int constants for the loading type and size, used as the defaults of GOLoadingController.show.
 */
package com.didi.go_design.widget.loading

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object GOLoadingConstant {
    object GOLoadingType {

        /** Type of black loading */
        const val BLACK = 0

        /** Type of white loading */
        const val WHITE = 1

        /**
         * Kept in source only, so it is absent from compiled classes.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

    }

    object GOLoadingSize {
        const val LARGE = 0
        const val SMALL = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class Size
    }
}
