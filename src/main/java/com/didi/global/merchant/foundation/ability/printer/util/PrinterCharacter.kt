package com.didi.global.merchant.foundation.ability.printer.util

/**
 * The tool class is used for the character constants of the lower command printer
 */
class PrinterCharacter {

    /**
     * Common characters
     */
    object CommonParser {
        /**
         * The start character
         */
        const val START_REGEX = "<"

        /**
         * End character
         */
        const val END_REGEX = ">"

        /**
         * Hex character
         */
        const val HEX_REGEX = "0x"

        /**
         * Slash character
         */
        const val SLASH_REGEX = "/"

        const val START_IMAGE_REGEX = "_soda_img_div_start_"

        const val END_IMAGE_REGEX = "_soda_img_div_end_"

        /**
         * These are the HTML entity forms of START_REGEX, END_REGEX and SLASH_REGEX; &#47; is the
         * numeric character reference for a slash.
         */
        const val HTML_SYMBOL_L: String = "&lt;"

        const val HTML_SYMBOL_R: String = "&gt;"

        const val HTML_SYMBOL_SLASH: String = "&#47;"

        /**
         * Runtime retention keeps this annotation readable through reflection.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Character
    }
}
