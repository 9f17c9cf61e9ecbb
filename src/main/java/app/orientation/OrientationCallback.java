/*
 * Receives sensor availability status and compass readings.
 */
package app.orientation;

/**
 * 指南针
 *
 */
public interface OrientationCallback {
    void onStatus(boolean isAvailable, String msg);

    void onOrientation(float x, float y, float z);
}
