package app.config4;

/**
 * Fixed build constants; DEBUG is false for this release build.
 */
public final class MapAdapterConfig {

    /**
     * build type，debug & release
     */
    public static final String BUILD_TYPE = "release";

    /**
     * debug mode or release mode
     */
    public static final boolean DEBUG = false;

    public static final String ADAPTER_PACKAGE = "com.didi.common.map.adapter.emptymapadapter";

}
