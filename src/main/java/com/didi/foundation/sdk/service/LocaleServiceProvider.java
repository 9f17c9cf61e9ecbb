package com.didi.foundation.sdk.service;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import spi.ServiceApi;

/**
 * The app's language: the supported locales, the one in use, and switching between them.
 */
@ServiceApi
public interface LocaleServiceProvider {

    Context attachBaseContext(Context baseContext);

    Locale getCurrentLocale();

    Locale getAppLocale();

    String getLocaleCode();

    String getLanguage();

    List<Locale> getAvailableLocales();

    void setLocale(Context context, Locale locale);

    void switchLanguage(Context context, String languageTag);

    void addOnLocaleChangedListener(OnLocaleChangedListener listener);

    void removeOnLocaleChangedListener(OnLocaleChangedListener listener);

    interface OnLocaleChangedListener {
        void onLocaleChanged(Locale oldLocale, Locale newLocale);
    }
}
