/*
 * Keeps one drawer in a shared static field; dismissCurrent closes it only when it is set and
 * showing, and never clears the field afterwards.
 */
package com.didi.global.globaluikit.drawer;

public class DrawerManager {

    public static LEGOAbsDrawer current;

    public static void dismissCurrent() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

}
