/*
 * Wires a StoreChooseImageView to its inflated layout. The constructor finds each required view by
 * id, stores it in the matching target field, and attaches click listeners that forward to the
 * target's onClick. unbind undoes this by clearing the target fields and removing both listeners.
 * It can run only once per binding.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class StoreChooseImageView_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the target's fields. unbind sets it to null, and that is how a
     * second call is detected.
     */
    public StoreChooseImageView target;

    public View viewClose;

    /**
     * The confirm button has no field on the target, so this reference is the only handle unbind
     * has for removing its listener.
     */
    public View viewConfirm;

    @UiThread
    public StoreChooseImageView_ViewBinding(final StoreChooseImageView target, final View source) {
        this.target = target;

        // Reused for the two clickable views, so each is kept in this binding for later listener
        // removal; only the close view is also stored on the target.
        View view;
        // findRequiredView throws when the id is absent from the layout, so a missing view fails
        // at bind time rather than later as a null field.
        target.mViewTitleApp = Utils.findRequiredView(source, R.id.merchant_include_title_app, "field 'mViewTitleApp'");
        target.mTvTitleApp = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitleApp'", TextView.class);
        target.mViewTitlePad = Utils.findRequiredView(source, R.id.merchant_include_title_pad, "field 'mViewTitlePad'");
        view = Utils.findRequiredView(source, R.id.merchant_custom_iv_close, "field 'mViewClose' and method 'onClick'");
        target.mViewClose = view;
        viewClose = view;
        // DebouncingOnClickListener drops rapid repeated taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onClick(source);
            }
        });
        target.mTVTitlePad = Utils.findRequiredViewAsType(source, R.id.merchant_tv_title, "field 'mTVTitlePad'", TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.merchant_view_title_line, "field 'mViewLine'");
        view = Utils.findRequiredView(source, R.id.merchant_btn_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onClick(source);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final StoreChooseImageView target = this.target;
        // this.target is cleared before the fields are nulled, so a repeated unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitleApp = null;
        target.mTvTitleApp = null;
        target.mViewTitlePad = null;
        target.mViewClose = null;
        target.mTVTitlePad = null;
        target.mViewLine = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
