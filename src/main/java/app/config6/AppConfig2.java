/*
 * Compile-time build constants; the debug and mock flags are off and the build type is release.
 */
package app.config6;

public final class AppConfig2 {

    public static final String PACKAGE_NAME = "com.didi.hawaii";

    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";

	public static final boolean IS_MOCK_ENABLED = false;
}
