package app.build2;

/**
 * Build information.
 */
public final class BuildInfo {

    /**
     * Debug flag.
     */
    public static final boolean DEBUG = false;

    /**
     * Application package name.
     */
    public static final String APPLICATION_ID = "com.didi.sdk.map.didiadapter";

    /**
     * Build type.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * This is a compile-time constant, so classes that read it inline its value and must be
     * rebuilt when it changes.
     */
    public static final boolean ENABLE_ADAPTER = true;
}
