/*
 * Connects the navigation view's fields and click handlers to a layout using ButterKnife helpers.
 * The constructor looks up each required view by id and assigns it into the target's fields. It
 * also installs debouncing click listeners on the close and sub back buttons, both of which call
 * target.onClick. unbind clears these fields and listeners and may be called only once.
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

public class BaseNavigationViewPad_ViewBinding implements Unbinder {
    public BaseNavigationViewPad target;

    public View closeView;

    public View subBackView;

    @UiThread
    public BaseNavigationViewPad_ViewBinding(BaseNavigationViewPad target, View source) {
        this.target = target;

        // findRequiredView throws if source has no view with this id; the string names the field
        // in that error message.
        target.mViewRightItem = Utils.findRequiredView(source, R.id.merchant_custom_item, "field 'mViewRightItem'");
        target.mIvRightItemImg = Utils.findRequiredViewAsType(source, R.id.merchant_iv_item_img, "field 'mIvRightItemImg'", ImageView.class);
        target.mTvRightItemText = Utils.findRequiredViewAsType(source, R.id.merchant_tv_item_text, "field 'mTvRightItemText'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_title, "field 'mTvTitle'", TextView.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.merchant_fl_page_container, "field 'mPageContainer'", ViewGroup.class);
        target.mViewSubTitleBar = Utils.findRequiredViewAsType(source, R.id.merchant_fl_sub_title_bar, "field 'mViewSubTitleBar'", ViewGroup.class);
        View view;
        // The view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.merchant_custom_iv_close, "method 'onClick'");
        closeView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // reset on the main thread, so a fast double tap on close or back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_custom_rfiv_sub_back, "method 'onClick'");
        subBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // clearing fields twice.
        BaseNavigationViewPad target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewRightItem = null;
        target.mIvRightItemImg = null;
        target.mTvRightItemText = null;
        target.mTvTitle = null;
        target.mPageContainer = null;
        target.mViewSubTitleBar = null;

        // Removing the listeners leaves the views with no reference back to the target.
        closeView.setOnClickListener(null);
        closeView = null;
        subBackView.setOnClickListener(null);
        subBackView = null;
    }
}
