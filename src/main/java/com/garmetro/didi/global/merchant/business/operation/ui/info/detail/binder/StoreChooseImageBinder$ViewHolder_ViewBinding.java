/*
 * Binds a StoreChooseImageBinder.ViewHolder to its grid cell. The constructor finds the name
 * TextView, the ImageView and the selection container by id and stores them on the holder, and
 * unbind nulls all three. Unbinding a second time throws IllegalStateException because the target
 * is cleared first.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class StoreChooseImageBinder$ViewHolder_ViewBinding implements Unbinder {
    private StoreChooseImageBinder.ViewHolder target;

    @UiThread
    public StoreChooseImageBinder$ViewHolder_ViewBinding(StoreChooseImageBinder.ViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_name, "field 'mTvName'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.merchant_iv_image, "field 'mIv'", ImageView.class);
        // The selection view is the merchant_cl_layout container, whose visibility setData
        // toggles.
        target.mViewSelected = Utils.findRequiredView(source, R.id.merchant_cl_layout, "field 'mViewSelected'");
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreChooseImageBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIv = null;
        target.mViewSelected = null;
    }
}
