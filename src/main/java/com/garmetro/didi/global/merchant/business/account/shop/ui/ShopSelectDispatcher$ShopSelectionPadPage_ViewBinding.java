/*
 * Fills the pad shop-selection page's three FrameLayout containers from its inflated view, and
 * nulls them again on unbind.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class ShopSelectDispatcher$ShopSelectionPadPage_ViewBinding implements Unbinder {
    private ShopSelectDispatcher.ShopSelectionPadPage target;

    @UiThread
    public ShopSelectDispatcher$ShopSelectionPadPage_ViewBinding(ShopSelectDispatcher.ShopSelectionPadPage target, View source) {
        this.target = target;
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.merchant_fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.mFlSearchResult = Utils.findRequiredViewAsType(source, R.id.merchant_fl_search_result, "field 'mFlSearchResult'", FrameLayout.class);
        target.mFlList = Utils.findRequiredViewAsType(source, R.id.merchant_fl_list, "field 'mFlList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSelectDispatcher.ShopSelectionPadPage target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly
        // succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first marks this binding as used up before its fields are
            // released.
            this.target = null;
            target.mFlTitle = null;
            target.mFlSearchResult = null;
            target.mFlList = null;
        }
    }
}
