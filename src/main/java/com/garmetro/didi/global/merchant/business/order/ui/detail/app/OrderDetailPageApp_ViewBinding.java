/*
 * Generated view binding for OrderDetailPageApp. It looks up the page's three container frames in
 * the inflated layout and assigns them to the page's fields, and it clears them again on unbind.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class OrderDetailPageApp_ViewBinding implements Unbinder {
    public OrderDetailPageApp target;

    @UiThread
    public OrderDetailPageApp_ViewBinding(OrderDetailPageApp target, View source) {
        this.target = target;
        // A missing view or one of the wrong type makes the lookup throw, naming the field given
        // in the message.
        target.mFlOrderContent = Utils.findRequiredViewAsType(source, R.id.merchant_fl_order_content, "field 'mFlOrderContent'", FrameLayout.class);
        target.mFlOrderBottom = Utils.findRequiredViewAsType(source, R.id.merchant_fl_order_bottom, "field 'mFlOrderBottom'", FrameLayout.class);
        target.mFlOrderLoading = Utils.findRequiredViewAsType(source, R.id.merchant_fl_order_loading, "field 'mFlOrderLoading'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailPageApp target = this.target;
        if (target == null) {
            // Unbinding twice is rejected, because the first call cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mFlOrderContent = null;
        target.mFlOrderBottom = null;
        target.mFlOrderLoading = null;
    }
}
