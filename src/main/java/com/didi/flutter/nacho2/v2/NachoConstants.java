/*
 * Shared strings for the launcher; defaultEngineId alone is mutable and is read whenever
 * buildDefaultAction runs.
 */
package com.didi.flutter.nacho2.v2;

public class NachoConstants {
    public static final String PREFIX_FLUTTER = "io.flutter";
    public static final String PACKAGE_NAME = "com.didi.flutter.nacho2";
    public static final String DEFAULT_ENTRYPOINT = "main";
    public static String defaultEngineId = "main";
    public static final String URL_KEY = "_nacho_url";
}
