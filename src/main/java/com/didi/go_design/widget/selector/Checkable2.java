/*
 * Contract for an object whose checked state can be read, set or toggled, with or without
 * animation.
 */
package com.didi.go_design.widget.selector;

public interface Checkable2 {
    boolean isChecked();

    void setChecked(boolean checked);

    void toggle();

    void setCheckedState(boolean checked, boolean anim);
}
