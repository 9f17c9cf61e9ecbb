/*
 * Adapts the SDK's LocaleService to the swarm LanguageService interface. It exposes the current
 * locale as a language tag and relays locale changes as language-tag changes. The constructor
 * registers one locale listener, which fans each change out to the listeners list that the add and
 * remove methods maintain.
 */
package com.didi.foundation.sdk.swarm;

import com.didi.foundation.sdk.service.LocaleService;
import com.didi.foundation.sdk.service.LocaleServiceProvider;
import com.didi.foundation.sdk.utils.LocaleUtils;
import com.didichuxing.swarm.toolkit.LanguageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * our language service implement.
 */
public class LanguageServiceImpl implements LanguageService {
    public final LocaleServiceProvider localeService;

    /**
     * Public and returned as-is by getLanguageChangedListeners, so callers share and can modify
     * this same list.
     */
    public List<OnLanguageChangedListener> listeners = new ArrayList<>();

    public LanguageServiceImpl() {
        localeService = LocaleService.getInstance();
        localeService.addOnLocaleChangedListener(new LocaleServiceProvider.OnLocaleChangedListener() {
            @Override
            public void onLocaleChanged(Locale oldLocale, Locale newLocale) {
                if (null == listeners || listeners.isEmpty()) {
                    return;
                }

                // Iterates over a copy, so a listener that adds or removes listeners during its
                // callback does not disturb this loop.
                for (final OnLanguageChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onLanguageChanged(LocaleUtils.toLanguageTag(oldLocale),
                        LocaleUtils.toLanguageTag(newLocale));
                }
            }
        });
    }

    @Override
    public void removeLanguageChangedListener(OnLanguageChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addLanguageChangedListener(OnLanguageChangedListener listener) {
        // Duplicates are ignored, so each listener is called at most once per locale change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public List<OnLanguageChangedListener> getLanguageChangedListeners() {
        return listeners;
    }

    @Override
    public String getLanguage() {
        return LocaleUtils.toLanguageTag(localeService.getCurrentLocale());
    }
}
