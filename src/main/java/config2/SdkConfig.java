/*
 * Compile-time constants for a build-type label, a false enabled flag and a toggle key name.
 */
package config2;

public final class SdkConfig {
    public static final String BUILD_TYPE = "release";

    public static final boolean ENABLED = false;

    public static final String TOGGLE_NAME = "com.didichuxing.omega.sdk.omegasdk_toggle";
}
