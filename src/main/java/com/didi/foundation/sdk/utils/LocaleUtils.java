package com.didi.foundation.sdk.utils;

import com.didi.foundation.sdk.service.LocaleService;

import java.util.Locale;

/**
 * Conversions between locales and language tags.
 */
public final class LocaleUtils {

    /**
     * This app is the global build: its language list is the "global" entry of the configuration.
     */
    public static boolean isGlobal = true;

    private LocaleUtils() {
    }

    public static String toLanguageTag(Locale locale) {
        return locale == null ? "" : locale.toLanguageTag();
    }

    public static Locale fromLanguageTag(String tag) {
        return tag == null ? Locale.ROOT : Locale.forLanguageTag(tag.replace('_', '-'));
    }

    /**
     * The tag of the locale the app uses now.
     */
    public static String localeToTag() {
        return toLanguageTag(LocaleService.getInstance().getCurrentLocale());
    }

    /**
     * Same language, and the same country where both name one.
     */
    public static boolean isSame(Locale a, Locale b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!a.getLanguage().equals(b.getLanguage())) {
            return false;
        }
        return a.getCountry().isEmpty() || b.getCountry().isEmpty() || a.getCountry().equals(b.getCountry());
    }
}
