/*
 * Holds one process-wide main action: initMainAction accepts it once and throws on any later call,
 * and getMainAction returns null until then.
 */
package com.didi.flutter.nacho2.v2;

public class NachoMainActionHolder {
    public static NachoAction mainAction;

    public static NachoAction getMainAction() {
        return mainAction;
    }

    public static void initMainAction(NachoAction action) {
        if (mainAction != null) {
            throw new RuntimeException("Nacho MainAction duplicated init.");
        }
        mainAction = action;
    }
}
