/*
 * Connects the three view fields of ShopImageItemBinder.ShopImageViewHolder to their layout views,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name. Because it is in the holder's package, it can assign the package-private fields
 * directly.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

public class ShopImageItemBinder$ShopImageViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind. Null afterwards marks the binding as cleared.
     */
    private ShopImageItemBinder.ShopImageViewHolder target;

    @UiThread
    public ShopImageItemBinder$ShopImageViewHolder_ViewBinding(ShopImageItemBinder.ShopImageViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // class. The quoted field name appears in that error.
        target.mImgName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_shop_image_name, "field 'mImgName'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.merchant_iv_shop_image, "field 'mImg'", ImageView.class);
        target.mCheck = Utils.findRequiredViewAsType(source, R.id.merchant_custom_rfiv_checked, "field 'mCheck'", RFIconView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopImageItemBinder.ShopImageViewHolder target = this.target;
        // A second unbind call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.mImgName = null;
        target.mImg = null;
        target.mCheck = null;
    }
}
