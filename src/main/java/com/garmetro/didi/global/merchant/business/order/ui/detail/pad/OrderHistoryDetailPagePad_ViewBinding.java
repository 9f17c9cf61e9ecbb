/*
 * Binds the page's six FrameLayout fields from a source view by id, and clears them again on
 * unbind. The constructor fails fast through findRequiredViewAsType when a view is missing or has
 * the wrong type. unbind may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.pad;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class OrderHistoryDetailPagePad_ViewBinding implements Unbinder {
    public OrderHistoryDetailPagePad target;

    @UiThread
    public OrderHistoryDetailPagePad_ViewBinding(OrderHistoryDetailPagePad target, View source) {
        this.target = target;

        target.mFlTop = Utils.findRequiredViewAsType(source, R.id.merchant_fl_top, "field 'mFlTop'", FrameLayout.class);
        target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.merchant_fl_bottom, "field 'mFlBottom'", FrameLayout.class);
        target.mFlTrace = Utils.findRequiredViewAsType(source, R.id.merchant_fl_trace, "field 'mFlTrace'", FrameLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.merchant_fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.merchant_fl_loading, "field 'mFlLoading'", FrameLayout.class);
        target.mVgOrderCancelTipContainer = Utils.findRequiredViewAsType(source, R.id.merchant_fl_order_cancel_tip_container, "field 'mVgOrderCancelTipContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryDetailPagePad target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeat unbind fails at the check above.
        this.target = null;

        // Nulling the fields drops the page's references to the bound views.
        target.mFlTop = null;
        target.mFlBottom = null;
        target.mFlTrace = null;
        target.mFlContent = null;
        target.mFlLoading = null;
        target.mVgOrderCancelTipContainer = null;

    }
}
