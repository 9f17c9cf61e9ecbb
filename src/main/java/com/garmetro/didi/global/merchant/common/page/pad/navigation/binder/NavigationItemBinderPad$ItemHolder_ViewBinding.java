/*
 * Connects an ItemHolder to its row view: the constructor looks up the name text view and the
 * red-dot badge by id and stores them in the holder's fields, and unbind clears those fields along
 * with its own reference to the holder.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation.binder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.didi.go_design.widget.badge.GOBadge;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;

public class NavigationItemBinderPad$ItemHolder_ViewBinding implements Unbinder {
    private NavigationItemBinderPad.ItemHolder target;

    @UiThread
    public NavigationItemBinderPad$ItemHolder_ViewBinding(NavigationItemBinderPad.ItemHolder itemHolder, View view) {
        this.target = itemHolder;
        // Each lookup fails at once if the id is absent or the view has another type, so the row
        // layout must contain both views.
        itemHolder.mTvName = Utils.findRequiredViewAsType(view, R.id.merchant_tv_name, "field 'mTvName'", RFTextView.class);
        itemHolder.mRbRedDot = Utils.findRequiredViewAsType(view, R.id.merchant_view_point, "field 'mRbRedDot'", GOBadge.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NavigationItemBinderPad.ItemHolder itemHolder = this.target;
        if (itemHolder != null) {
            this.target = null;
            itemHolder.mTvName = null;
            itemHolder.mRbRedDot = null;
            return;
        }
        // A second unbind finds the target already cleared and throws, so each binding can be
        // unbound only once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
