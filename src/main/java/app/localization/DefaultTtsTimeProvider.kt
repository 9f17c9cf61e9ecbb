/*
 * Gives the country's default TTS time from LocalizationUtils.CountryUtils to TtsTimeSource,
 * converted to Long.
 */
package app.localization

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import localeconfig.TtsTimeSource

class DefaultTtsTimeProvider : TtsTimeSource {
    override fun getTtsTime(): Long {
        return LocalizationUtils.CountryUtils.getDefaultTtsTime().toLong()
    }

}
