// Stands in for the scanner SDK's holder of the scan configuration in force while decoding.
package com.didi.dqrutil;

import com.didi.zxing.barcodescanner.ScanConfig;

public class DqrConfigHelper {

    private static volatile ScanConfig scanConfig;
    private static volatile boolean finderReorderRetry;
    private static volatile boolean autoCompleteDecode;

    public static void setScanConfig(ScanConfig config) {
        scanConfig = config;
    }

    public static ScanConfig getScanConfig() {
        return scanConfig;
    }

    /** Whether a code on a dark background is retried with its finder patterns in each other order. */
    public static boolean c() {
        return finderReorderRetry;
    }

    public static void setFinderReorderRetry(boolean enabled) {
        finderReorderRetry = enabled;
    }

    public static boolean isAutoCompleteDecodeEnabled() {
        return autoCompleteDecode;
    }

    public static void setAutoCompleteDecodeEnabled(boolean enabled) {
        autoCompleteDecode = enabled;
    }
}
