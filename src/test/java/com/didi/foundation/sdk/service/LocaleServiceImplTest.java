package com.didi.foundation.sdk.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didi.foundation.sdk.application.FoundationApplicationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleServiceImplTest {

    @Before
    public void setUp() {
        new FoundationApplicationListener().onCreate(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchLanguageTellsListenersAndIsKeptForTheNextStart() {
        LocaleServiceImpl service = new LocaleServiceImpl();
        Locale before = service.getCurrentLocale();
        List<Locale> changes = new ArrayList<>();
        service.addOnLocaleChangedListener((oldLocale, newLocale) -> {
            changes.add(oldLocale);
            changes.add(newLocale);
        });

        service.switchLanguage(null, "es-MX");

        assertEquals(2, changes.size());
        assertEquals(before, changes.get(0));
        assertEquals(new Locale("es", "MX"), changes.get(1));
        LocaleServiceImpl restarted = new LocaleServiceImpl();
        assertEquals("es-MX", restarted.getLocaleCode());
        assertEquals("es", restarted.getLanguage());
    }

    @Test
    public void settingTheSameLocaleAgainTellsNobody() {
        LocaleServiceImpl service = new LocaleServiceImpl();
        service.setLocale(null, Locale.FRANCE);
        List<Locale> changes = new ArrayList<>();
        service.addOnLocaleChangedListener((oldLocale, newLocale) -> changes.add(newLocale));

        service.setLocale(null, Locale.FRANCE);

        assertEquals(0, changes.size());
    }
}
