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
}
