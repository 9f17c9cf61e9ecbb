package config;

/**
 * Build configuration for {@code com.didi.map.global.sdk.sdk_for_pax}.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.map.global.sdk.sdk_for_pax";
    public static final String BUILD_TYPE = "release";
    public static final boolean LOG_ENABLED = false;
}
