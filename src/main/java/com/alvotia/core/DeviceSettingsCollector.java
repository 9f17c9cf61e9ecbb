package com.alvotia.core;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.util.Locale;

public class DeviceSettingsCollector implements PayloadProvider2 {
    private static final String TAG =
            LogTags.tagFor(DeviceSettingsCollector.class);

    public DeviceSettingsCollector(Context context) {
        AppContextHolder.init(context);
    }

    @Nullable
    private String getLanguage2() {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    private Integer getAccessibilityEnabled() {
        try {
            if (FeatureFlags.isCompatible()) {
                return Settings.Secure.getInt(
                        AppContextHolder.getAppContext().getContentResolver(),
                        "accessibility_enabled");
            }
        } catch (Exception ex) {
        }

        return null;
    }

    @Nullable
    private String getDisplayInversion() {
        try {
            if (FeatureFlags.isCompatible()) {
                return Settings.Secure.getString(
                        AppContextHolder.getAppContext().getContentResolver(),
                        "accessibility_display_inversion_enabled");
            }
        } catch (Exception ex) {

        }

        return null;
    }

    @Override
    public EventMeta getPayload() {
        return new EventMeta.EventMetaBuilder()
                .setStatus(getAccessibilityEnabled())
                .setType(getDisplayInversion())
                .setMessage(getLanguage2())
                .build();
    }
}
