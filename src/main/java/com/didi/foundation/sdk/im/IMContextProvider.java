package com.didi.foundation.sdk.im;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.beatles.im.access.audio.IMAudioConfig;
import com.didi.beatles.im.access.utils.IMBusinessConfig;

import java.util.Locale;
import java.util.Map;

/**
 * The app's IM setup, found through the service provider: who the app is to the IM service,
 * which page is its main one, and how links and settings open.
 */
public abstract class IMContextProvider {

    public abstract int getServiceType();

    public abstract int getBizIdentity();

    public abstract String getDeviceId();

    public abstract String getAppVersion();

    @NonNull
    public abstract Locale getLocale();

    public abstract boolean isTestEnv();

    public abstract boolean isLogEnabled();

    public abstract boolean isMainActivityOnTop();

    public abstract Class<?> getMainActivityClass();

    public abstract boolean openScheme(Context context, String deepLink);

    public abstract IMAudioConfig getAudioConfig();

    public abstract String getDeepLink(int bizType);

    public abstract Map<String, Integer> getIconMap();

    public abstract boolean isSettingsSupported();

    public abstract IMBusinessConfig getBusinessConfig();

    public abstract boolean goSettingLink(String settingLinkArg);
}
