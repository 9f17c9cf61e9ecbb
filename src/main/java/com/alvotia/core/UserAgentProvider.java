/*
 * Supplies a pair of device strings: a combined user-agent text and the Wi-Fi sleep policy
 * setting, either of which can be null. The constructor registers the context with
 * AppContextHolder, which both readers then use.
 */
package com.alvotia.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class UserAgentProvider implements InfoProvider {
    public static final String TAG = LogTags.tagFor(UserAgentProvider.class);
    private static final String userAgentProperty = "http.agent";


    public UserAgentProvider(Context context) {
        AppContextHolder.init(context);
    }

    @SuppressWarnings("deprecation")
    @Nullable
    private String getWifiSleepPolicy() {
        try {
            // The setting is read only when FeatureFlags.isEnabled is true and the device is below
            // API 30. Otherwise, or on any exception, null is returned.
            if (FeatureFlags.isEnabled() && !FeatureFlags.isApi30OrAbove()) {
                ContentResolver cResolver = AppContextHolder.getAppContext().getContentResolver();
                return android.provider.Settings.Global.getString(cResolver, Settings.Global.WIFI_SLEEP_POLICY);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Nullable
    private String getUserAgent() {
        try {
            String originalSystemUa = System.getProperty(userAgentProperty);
            String webViewUa;
            if (FeatureFlags.isEnabled()) {
                webViewUa = WebSettings.getDefaultUserAgent(AppContextHolder.getAppContext());
            } else {
                // When the flag is false, the user agent comes from a newly constructed WebView's
                // settings.
                webViewUa = (new WebView(AppContextHolder.getAppContext())).getSettings().getUserAgentString();
            }

            // String concatenation turns a missing http.agent property into the text "null",
            // giving for example "<webview ua>_null".
            return webViewUa + "_" + originalSystemUa;
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public StringPair3 provide() {

        String userAgent = getUserAgent();
        String wifiSleepPolicy = getWifiSleepPolicy();

        return new StringPair3(userAgent, wifiSleepPolicy);
    }
}
