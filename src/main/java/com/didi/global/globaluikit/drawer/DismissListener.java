/*
 * Callback that LEGOPopupWindow calls after its delayed dismissal has actually closed the window.
 */
package com.didi.global.globaluikit.drawer;

public interface DismissListener {
    void onDismiss();
}
