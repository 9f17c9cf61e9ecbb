/*
 * Sets a Checkable2's checked state and always requests the animated change.
 */
package com.didi.go_design.widget.selector;

public final class SelectorUtils {
    public static void updateChecked(Checkable2 checkable2, boolean isChecked) {
        checkable2.setCheckedState(isChecked, true);
    }
}
