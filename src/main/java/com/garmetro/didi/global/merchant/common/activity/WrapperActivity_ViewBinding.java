/*
 * ButterKnife binding that fills WrapperActivity's two annotated view fields by id and clears them
 * on unbind.
 */
package com.garmetro.didi.global.merchant.common.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.garmetro.didi.global.merchant.R;

public class WrapperActivity_ViewBinding implements Unbinder {
    public WrapperActivity target;

    @UiThread
    public WrapperActivity_ViewBinding(WrapperActivity target) {
        // Without an explicit root view, the views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrapperActivity_ViewBinding(WrapperActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.merchant_chfl_activity_wrapper_container, "field 'mContainer'", ChangeHandlerFrameLayout.class);
        target.mNavigationBarPlaceHolder = Utils.findRequiredViewAsType(source, R.id.merchant_fl_navigation_placeholder, "field 'mNavigationBarPlaceHolder'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrapperActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mNavigationBarPlaceHolder = null;
    }
}
