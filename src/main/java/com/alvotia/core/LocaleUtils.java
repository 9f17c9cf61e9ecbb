/*
 * Formats a Locale as its language, a hyphen and its country, parses such strings back, and writes
 * the formatted form into JSON.
 */
package com.alvotia.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleUtils {

    static private final String SEPARATOR = "-";

    @SuppressWarnings({"hiding", "RedundantSuppression"})
    private LocaleUtils() { }

    /**
     * Locale("en","US") gives "en-US"; with no country, Locale("fr") gives "fr". Any variant is
     * dropped.
     */
    static public String formatLocale(@NonNull Locale locale) {
        return locale.getLanguage() +
            (TextUtils.isEmpty(locale.getCountry()) ? "" : SEPARATOR) +
            locale.getCountry();
    }

    static public Locale parseLocale(@NonNull String locale) {
        Locale parsedLocale;

        if (locale.contains(SEPARATOR)) {
            // Splits at the first hyphen only: "zh-Hant-TW" gives language "zh" and country
            // "Hant-TW".
            String[] localeArr = locale.split(SEPARATOR, 2);
            parsedLocale = new Locale(localeArr[0], localeArr[1]);
        } else {
            parsedLocale = new Locale(locale);
        }

        return parsedLocale;
    }

    static public void putLocale(@NonNull Locale locale,
                                 @NonNull JSONObject json)
                            throws JSONException{
        json.put(KeyHolder4.KEY, formatLocale(locale));
    }
}
