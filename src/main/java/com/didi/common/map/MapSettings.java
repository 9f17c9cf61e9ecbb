package com.didi.common.map;

/**
 * Map-wide switches that the host app may set before maps are shown.
 */
public final class MapSettings {

    private static volatile boolean rotationVectorEnabled = true;

    private MapSettings() {
    }

    /**
     * Whether the compass reads the rotation vector sensor rather than the accelerometer and the
     * magnetic field sensor.
     */
    public static boolean isRotationVectorEnabled() {
        return rotationVectorEnabled;
    }

    public static void setRotationVectorEnabled(boolean enabled) {
        rotationVectorEnabled = enabled;
    }
}
