/*
 * Static helpers that pass address geocoding for a locale on to Geocoding, and turn the toggle's
 * local enabling on when the options manager reports visits as enabled.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Address;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class GeocoderHelper {

    private static final String LOG_TAG = LogTags.tagFor(GeocoderHelper.class);

    /**
     * Resolves the given address text for the given locale.
     */
    @Nullable
    public static Address geocodeAddress(Context context, @NonNull Locale locale, @NonNull String address) {
        return Geocoding.geocodeAddress(context, locale, address);
    }

    public static void enableAdsIfVisible(Context context) {
        OptionsManager options = OptionsManager.getInstance(context);
        // isVisitsEnabled prefers the runtime location tracking flag over the default option; when
        // it is false nothing is changed, so this method never turns the toggle off.
        if (options.isVisitsEnabled()) {
            ServiceLocator.getToggle().setLocallyEnabled(true);
        }
    }
}
