/*
 * Binds the navigation view's fields and click handlers. The constructor looks up each required
 * view by id and stores it in the target's fields; Utils throws, naming the field in the message,
 * when an id is absent. Both buttons are wired to target.onClick through
 * DebouncingOnClickListener. unbind clears the fields and listeners and may run once; a second
 * call throws IllegalStateException.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class BaseCompNavigationViewPad_ViewBinding implements Unbinder {
    /**
     * Serves as the bound flag: unbind sets it to null, and a second unbind detects that.
     */
    public BaseCompNavigationViewPad target;

    /**
     * The button views are kept so unbind can detach their listeners.
     */
    public View closeButton;
    public View subBackButton;

    @UiThread
    public BaseCompNavigationViewPad_ViewBinding(BaseCompNavigationViewPad target, View view) {
        this.target = target;

        target.mViewRightItem = Utils.findRequiredView(view, R.id.merchant_custom_item, "field 'mViewRightItem'");
        target.mIvRightItemImg = Utils.findRequiredViewAsType(view, R.id.merchant_iv_item_img, "field 'mIvRightItemImg'", ImageView.class);
        target.mTvRightItemText = Utils.findRequiredViewAsType(view, R.id.merchant_tv_item_text, "field 'mTvRightItemText'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.merchant_tv_title, "field 'mTvTitle'", TextView.class);
        target.mPageContainer = Utils.findRequiredViewAsType(view, R.id.merchant_fl_page_container, "field 'mPageContainer'", ViewGroup.class);
        target.mViewSubTitleBar = Utils.findRequiredViewAsType(view, R.id.merchant_fl_sub_title_bar, "field 'mViewSubTitleBar'", ViewGroup.class);

        // view1 is reused for both buttons, and each is stored in its own field first.
        View view1 = Utils.findRequiredView(view, R.id.merchant_custom_iv_close, "method 'onClick'");
        closeButton = view1;

        // The debouncing listener ignores further clicks until the next main-thread pass
        // re-enables clicking, so a quick double tap calls onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.merchant_custom_rfiv_sub_back, "method 'onClick'");
        subBackButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared before the target's views are
        // released.
        BaseCompNavigationViewPad target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewRightItem = null;
        target.mIvRightItemImg = null;
        target.mTvRightItemText = null;
        target.mTvTitle = null;
        target.mPageContainer = null;
        target.mViewSubTitleBar = null;

        // Removing the listeners ends the views' references to the target through the anonymous
        // classes.
        closeButton.setOnClickListener(null);
        closeButton = null;
        subBackButton.setOnClickListener(null);
        subBackButton = null;
    }
}
