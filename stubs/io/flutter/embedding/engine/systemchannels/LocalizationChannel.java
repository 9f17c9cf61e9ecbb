// Stand-in for the engine's localization channel: keeps the locales last sent to the (absent) Dart side.
package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationChannel {

    private final List<Locale> locales = new ArrayList<>();

    public void sendLocales(List<Locale> locales) {
        this.locales.clear();
        this.locales.addAll(locales);
    }
}
