// Stands in for the scanner SDK's holder of the scan configuration in force while decoding.
package com.didi.dqrutil;

import com.didi.zxing.barcodescanner.ScanConfig;

public class DqrConfigHelper {

    private static volatile ScanConfig scanConfig;

    public static void setScanConfig(ScanConfig config) {
        scanConfig = config;
    }

    public static ScanConfig getScanConfig() {
        return scanConfig;
    }

    /**
     * Whether a code on a dark background is retried with its finder patterns in each other order:
     * the SDK's remote switch, off here.
     */
    public static boolean isFinderPatternReorderEnabled() {
        return false;
    }

    /** The SDK's remote switch for completing a partly read code: off here. */
    public static boolean isAutoCompleteDecodeEnabled() {
        return false;
    }
}
