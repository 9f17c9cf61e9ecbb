package com.didi.unifylogin.utils.customview;

public interface AnimatorCallback {
    void onExpanded();

    void onCollapsed();
}
