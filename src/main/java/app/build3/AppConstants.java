package app.build3;

/**
 * Application constants.
 */
public final class AppConstants {

    /**
     * A unique identifier for the app.
     */
    public static final String APPLICATION_ID = "com.didi.app.nova";
    /**
     * Legacy application id.
     */
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.didi.app.nova";
    /**
     * Debug flag.
     */
    public static final boolean DEBUG = false;
    /**
     * The type of build.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * The app flavor.
     */
    public static final String FLAVOR = "";
    /**
     * Version code.
     */
    public static final int VERSION_CODE = -1;
    /**
     * Empty, like FLAVOR, so appending it to a name leaves the name unchanged.
     */
    public static final String FLAVOR_SUFFIX = "";
}
