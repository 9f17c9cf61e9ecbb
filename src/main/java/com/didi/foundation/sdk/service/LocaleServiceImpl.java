package com.didi.foundation.sdk.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.foundation.sdk.mlocale.LoadSupportListUtils;
import com.didi.foundation.sdk.utils.LocaleUtils;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.global.didi.elvish.language.SupportLanguageItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import spi.ServiceProvider;

/**
 * Keeps the chosen locale in the app's preferences. The supported locales come from the remote
 * language configuration, else the bundled one (LocaleConfig); with no choice made, the system
 * locale is used when it is supported and the config follows the system, else the first supported.
 */
@ServiceProvider(LocaleServiceProvider.class)
public class LocaleServiceImpl implements LocaleServiceProvider {

    public static final String PREFS = "foundation_locale";
    public static final String KEY_LOCALE = "locale";

    public final List<OnLocaleChangedListener> listeners = new CopyOnWriteArrayList<>();
    public LocaleConfig config;
    public List<Locale> availableLocales;
    public Locale currentLocale;

    public final Context appContext(Context context) {
        if (context != null) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return FoundationApplicationListener.getApplication();
    }

    public final synchronized LocaleConfig getConfig() {
        if (config == null) {
            LocaleConfigProvider provider = ServiceLoader.load(LocaleConfigProvider.class).get();
            config = provider != null ? provider.getLocaleConfig() : null;
            if (config == null) {
                config = new LocaleConfig();
            }
            Context context = appContext(null);
            if (context != null && config.remoteConfigInitializer != null) {
                config.remoteConfigInitializer.init(context);
            }
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    public final Map<String, Object> configMap(LocaleConfig.ConfigProvider provider, Context context) {
        Map<String, Object> map = provider == null || context == null ? null : provider.getConfig(context);
        return map != null ? map : Collections.<String, Object>emptyMap();
    }

    @Override
    public synchronized List<Locale> getAvailableLocales() {
        if (availableLocales == null || availableLocales.isEmpty()) {
            LocaleConfig c = getConfig();
            Context context = appContext(null);
            List<Locale> locales = new ArrayList<>();
            for (SupportLanguageItemModel item : LoadSupportListUtils.getSupportList(
                    configMap(c.remoteConfigProvider, context), configMap(c.localConfigProvider, context))) {
                if (item != null && item.getLang() != null && !item.getLang().isEmpty()) {
                    locales.add(LocaleUtils.fromLanguageTag(item.getLang()));
                }
            }
            if (locales.isEmpty() && c.errorTracker != null) {
                c.errorTracker.trackError("empty_support_list", "");
            }
            availableLocales = locales;
        }
        return availableLocales;
    }

    public final Locale findSupported(Locale locale) {
        for (Locale supported : getAvailableLocales()) {
            if (supported.equals(locale)) {
                return supported;
            }
        }
        for (Locale supported : getAvailableLocales()) {
            if (LocaleUtils.isSame(supported, locale)) {
                return supported;
            }
        }
        return null;
    }

    @Override
    public synchronized Locale getCurrentLocale() {
        if (currentLocale == null) {
            Context context = appContext(null);
            String saved = context == null ? null
                    : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LOCALE, null);
            Locale locale = saved == null ? null : LocaleUtils.fromLanguageTag(saved);
            if (locale == null && !Boolean.FALSE.equals(getConfig().followSystem)) {
                locale = findSupported(Locale.getDefault());
            }
            if (locale == null) {
                List<Locale> available = getAvailableLocales();
                locale = available.isEmpty() ? Locale.getDefault() : available.get(0);
            }
            currentLocale = locale;
        }
        return currentLocale;
    }

    @Override
    public Locale getAppLocale() {
        return getCurrentLocale();
    }

    @Override
    public String getLocaleCode() {
        return LocaleUtils.toLanguageTag(getCurrentLocale());
    }

    @Override
    public String getLanguage() {
        return getCurrentLocale().getLanguage();
    }

    @Override
    public Context attachBaseContext(Context baseContext) {
        if (baseContext == null) {
            return null;
        }
        Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
        configuration.setLocale(getCurrentLocale());
        return baseContext.createConfigurationContext(configuration);
    }

    @Override
    public void setLocale(Context context, Locale locale) {
        if (locale == null) {
            return;
        }
        Locale old;
        synchronized (this) {
            old = getCurrentLocale();
            if (locale.equals(old)) {
                return;
            }
            currentLocale = locale;
        }
        Context app = appContext(context);
        if (app != null) {
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_LOCALE, LocaleUtils.toLanguageTag(locale)).apply();
            Resources resources = app.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        Locale.setDefault(locale);
        for (OnLocaleChangedListener listener : listeners) {
            listener.onLocaleChanged(old, locale);
        }
    }

    @Override
    public void switchLanguage(Context context, String languageTag) {
        if (languageTag == null || languageTag.isEmpty()) {
            return;
        }
        setLocale(context, LocaleUtils.fromLanguageTag(languageTag));
    }

    @Override
    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.remove(listener);
    }
}
