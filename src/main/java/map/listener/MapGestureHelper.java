/*
 * Holds a static gesture-dispatch helper that never uses its listener, coordinate or event
 * arguments.
 */
package map.listener;

public final class MapGestureHelper {

    /**
     * 不分发手势，始终返回 false
     */
    public static boolean dispatchGesture(MapGestureListener mapGestureListener, float x, float y, int event) {
        return false;
    }
}
