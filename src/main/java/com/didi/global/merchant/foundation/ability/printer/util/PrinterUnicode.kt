package com.didi.global.merchant.foundation.ability.printer.util

/**
 * The tool class is used for the character constants of the lower command printer
 */
object PrinterUnicode {

    /**
     * Unicode
     */
    const val UTF8_CHARSET_NAME = "UTF-8"

    /**
     * IBM860
     */
    const val IBM860_CHARSET_NAME = "IBM860"

    /**
     * gb18030
     */
    const val GB18030_CHARSET_NAME = "gb18030"

    /**
     * Shift_JIS
     */
    const val SHIFT_JIS_CHARSET_NAME = "Shift_JIS"

    /**
     * Runtime retention keeps this annotation readable through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Character
}
