/*
 * Mutable holder for one item's checked flag, kept per key by RFFloatingStateStore.
 */
package com.didi.rfusion.widget.floating;

public class RFFloatingState {

    // 是否选中状态
    public boolean checked;

    public RFFloatingState(boolean checked) {
        this.checked = checked;
    }

}
