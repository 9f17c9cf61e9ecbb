package com.didi.foundation.sdk.service;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Utility for converting Locale[] to LocaleList.
 */
public final class LocaleListUtil {

    /**
     * Keeps the array order, so index 0 is the most preferred locale. The platform constructor
     * throws on null entries or duplicate locales.
     */
    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
