// Stand-in for the IM SDK's long-press menu of a message.
package com.didi.beatles.im.views.popup;

import android.widget.PopupWindow;

public final class IMMessageOperatePopup {
    private static PopupWindow showing;

    private IMMessageOperatePopup() {
    }

    public static void onDestory() {
        if (showing != null) {
            showing.dismiss();
            showing = null;
        }
    }
}
