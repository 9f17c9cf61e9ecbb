package com.alvotia.core;

/**
 * Version constants of the SDK.
 */
public class SdkVersion {

    private SdkVersion() {} // Prevent instantiation

    /**
     * The version code of the SDK.
     */
    public static final int VERSION_CODE = 63301; // v6.33.1

    /**
     * The version name of the SDK.
     */
    public static final String VERSION_NAME = "6.33.1"; // v6.33.1

    /**
     * A label for the build.
     */
    public static final String BUILD_LABEL = SdkInfo.INSTANCE_ID;

    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG_BUILD = false;

    /**
     * The schema version.
     */
    public static final int SCHEMA_VERSION = 2;
}
