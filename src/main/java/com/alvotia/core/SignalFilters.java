package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class SignalFilters {

    @Nullable
    public static WifiScanInfo2 findFirstActive(@NonNull Collection<WifiScanInfo2> scans) {
        for (WifiScanInfo2 scan : scans) {
            if (scan.isSecure()) {
                return scan;
            }
        }
        return null;
    }

    @Nullable
    public static StringPair findFirstActiveInfo(@NonNull Collection<WifiScanInfo2> scans) {
        for (WifiScanInfo2 scan : scans) {
            if (scan.isSecure()) {
                return new StringPair(scan.getBssid(), scan.getSsid());
            }
        }
        return null;
    }

    /**
     * Case-insensitive substring test using the default locale. An empty keyword matches any text,
     * and an empty list matches nothing.
     */
    private static boolean containsAnyKeyword(@NonNull String text, @NonNull List<String> keywords) {
        for (String keyword : keywords) {
            if (text.toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasKeywordMatch(@NonNull Collection<WifiScanInfo2> scans, @NonNull List<String> keywords) {
        // Scans without an SSID are skipped.
        for (WifiScanInfo2 scan : scans) {
            String ssid = scan.getSsid();
            if (ssid != null && containsAnyKeyword(ssid, keywords)) {
                return true;
            }
        }
        return false;
    }
}
