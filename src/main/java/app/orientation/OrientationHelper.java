/*
 * dispatchStatus has an empty body, so calling it has no effect.
 */
package app.orientation;

public final class OrientationHelper {

    public static void dispatchStatus(OrientationCallback orientationCallback, boolean isAvailable, String msg) {
    }
}
