/*
 * Holds auto-size codes and defaults for GOTextView; -1 marks a granularity or size that was not
 * set in the attributes.
 */
package com.didi.go_design.widget.text.constant

object GOTextConstant {
    object AutoSizeConstant {
        const val AUTO_SIZE_TYPE_NONE = 0
        const val AUTO_SIZE_TYPE_UNIFORM = 1
        const val AUTO_SIZE_UNIFORM_CONFIGURATION_VALUE = -1F
        const val AUTO_SIZE_GRANULARITY_DEFAULT = 1
        const val AUTO_SIZE_MAX_TEXT_SIZE_DEFAULT = 112
        const val AUTO_SIZE_MIN_TEXT_SIZE_DEFAULT = 12
    }
}
