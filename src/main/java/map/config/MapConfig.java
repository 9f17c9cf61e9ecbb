/*
 * Fixed constants for the map module: the debug and feature flags are off, plus a package name and
 * a release build type.
 */
package map.config;

public final class MapConfig {
    public static final boolean DEBUG = false;

    public static final boolean ENABLE_FLAG = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.map.didimap.global";

    public static final String BUILD_TYPE = "release";
}
