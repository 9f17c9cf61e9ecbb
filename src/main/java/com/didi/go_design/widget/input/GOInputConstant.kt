/*
 * Shared constants for the input widgets: a positional format for the counter text, e.g. 5 and 20
 * give "5/20", integer codes for input types and background styles, and marker annotations for
 * each.
 */
package com.didi.go_design.widget.input

/**
 * GOInput常量类
 */
object GOInputConstant {
    /**
     * 计数文本格式化字符串
     */
    const val COUNT_FORMAT = "%1\$d/%2\$d"

    /**
     * 输入框类型
     */
    object InputType {
        const val SELECT = 0

        /**
         * 单行普通文本输入框
         */
        const val NORMAL = 1

        const val SPECIAL = 2

        const val AREA = 3

        /**
         * Kept at runtime and usable on type uses, unlike Style, which exists only in source.
         */
        @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
        @kotlin.annotation.Target(AnnotationTarget.TYPE)
        annotation class Type()
    }

    /**
     * 输入框背景样式
     */
    object InputStyle {
        const val GREY = 0
        const val LIGHT = 1

        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class Style()
    }
}
