package com.didi.global.globalone.sheet;

/**
 * GOPopupWindow calls this after its delayed close, separately from PopupWindow's own listener.
 */
public interface DismissListener {
    /**
     * Called when this popup window is dismissed.
     */
    void onDismiss();
}
