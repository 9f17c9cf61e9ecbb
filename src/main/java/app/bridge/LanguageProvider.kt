/*
 * Current language, supported languages and switching, all reached through BridgeHost's language
 * methods.
 */
package app.bridge

import language.LanguageLocalModel

interface LanguageProvider {
    fun getCurrentLanguage(): String?
    fun getSupportLanguage(): List<LanguageLocalModel>?
    fun switchLanguage(lang: String)
}
