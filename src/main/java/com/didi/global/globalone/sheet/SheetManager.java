package com.didi.global.globalone.sheet;

public class SheetManager {

    // The sheet currently on screen, if any.
    public static GOAbsSheet currentSheet;

    /**
     * Dismisses the tracked sheet only while its popup is still up.
     */
    public static void dismissCurrent() {
        if (currentSheet != null && currentSheet.isShowing()) {
            currentSheet.dismiss();
        }
    }
}
