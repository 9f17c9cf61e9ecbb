/*
 * Static entry point for toggling tablet-landscape mode on a MapCanvas2, and its body is empty.
 */
package overlay2;

public final class MapFlags {
    public static void setTabletLandscapeEnabled(MapCanvas2 map, boolean enabled) {
    }
}
