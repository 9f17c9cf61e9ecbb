// Stands in for the scanner SDK's holder of the host app's scan configuration (none set: the defaults apply).
package com.didi.util;

import com.didi.zxing.barcodescanner.ScanConfig;

public class ConfigHolder {

    private static ScanConfig scanConfig;

    public static ScanConfig getScanConfig() {
        return scanConfig;
    }

    public static void setScanConfig(ScanConfig config) {
        scanConfig = config;
    }
}
