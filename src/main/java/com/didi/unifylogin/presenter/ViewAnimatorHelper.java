package com.didi.unifylogin.presenter;

import android.view.View;

import com.didi.unifylogin.utils.customview.AnimatorCallback;

/**
 * Opens and closes a panel of the login page.
 */
public class ViewAnimatorHelper {
    private final View view;
    private final AnimatorCallback callback;

    public ViewAnimatorHelper(View view, AnimatorCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void expand() {
        view.setVisibility(View.VISIBLE);
        if (callback != null) callback.onExpanded();
    }

    public void collapse() {
        view.setVisibility(View.GONE);
        if (callback != null) callback.onCollapsed();
    }
}
