/*
 * Static helpers to bind an Overlay to an Annotation2 and to set its visible flag, and both bodies
 * are empty.
 */
package overlay2;

public final class OverlayUtils {

    public static void bindOverlay(Annotation2 annotation2, Overlay element) {
    }

    public static void setVisibleFlag(Annotation2 annotation2, boolean visibleFlag) {
    }
}
