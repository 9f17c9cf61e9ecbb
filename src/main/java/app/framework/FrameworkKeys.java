/*
 * Shared string keys for framework data groups; LOCATION_KEY equals the name LocationInfoBase
 * reports from getName().
 */
package app.framework;

public interface FrameworkKeys {
    String USER_KEY = "FRAMEWORK_USER";
    String SYSTEM_KEY = "FRAMEWORK_SYSTEM";
    String APP_KEY = "FRAMEWORK_APP";
    String BUILD_KEY = "FRAMEWORK_BUILD";
    String LOCATION_KEY = "FRAMEWORK_LOCATION";
    String DEVICE_KEY = "FRAMEWORK_DEVICE";
}
