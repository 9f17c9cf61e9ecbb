// Stand-in for the IM SDK's choice of page style per business.
package com.didi.beatles.im.access.style;

public final class IMStyleManager {

    public enum Style {
        IM_V2,
        GLOBAL_PSG
    }

    private IMStyleManager() {
    }

    public static Style getCurBusinessStyle() {
        return Style.IM_V2;
    }
}
