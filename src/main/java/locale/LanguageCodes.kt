/*
 * Language code constants, plus the current locale's language, which is empty when no locale is
 * set.
 */
package locale

import app.config3.GlobalOneState

object LanguageCodes {
    const val LANGUAGE_ENGLISH = "en"
    const val LANGUAGE_PORTUGUESE = "pt"
    const val LANGUAGE_SPANISH = "es"
    fun getLanguageCode(): String {
        return GlobalOneState.locale?.language ?: ""
    }
}
