package com.alvotia.core;

import android.net.wifi.ScanResult;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public final class WifiSsidUtils {

    @Nullable
    public static String getSsid(final ScanResult scanResult) {
        if (FeatureFlags.isApi33OrAbove()) {
            final String ssidString = scanResult.getWifiSsid() != null ? scanResult.getWifiSsid().toString() : null;
            return unquoteSsid(ssidString);
        } else {
            return scanResult.SSID;
        }
    }

    @VisibleForTesting
    @Nullable
    public static String unquoteSsid(String ssidString) {
        if (ssidString != null && ssidString.startsWith("\"") && ssidString.endsWith("\"")) {
            return ssidString.substring(1, ssidString.length() - 1);
        } else {
            try {
                if (ssidString != null) {
                    return new String(SerializationUtils.hexToBytes(ssidString), "UTF-8");
                }
            } catch (Throwable e) {
                return null;
            }
            return null;
        }
    }
}
