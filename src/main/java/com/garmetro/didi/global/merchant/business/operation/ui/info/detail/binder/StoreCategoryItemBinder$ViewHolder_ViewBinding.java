/*
 * Binds a StoreCategoryItemBinder.ViewHolder to its row. The constructor finds the row container,
 * the name TextView and the two content TextViews by id and stores them on the holder, and unbind
 * nulls all four fields. Each required lookup throws when its id is missing. Unbinding twice
 * throws IllegalStateException because the first call clears the target reference.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class StoreCategoryItemBinder$ViewHolder_ViewBinding implements Unbinder {
    private StoreCategoryItemBinder.ViewHolder target;

    @UiThread
    public StoreCategoryItemBinder$ViewHolder_ViewBinding(final StoreCategoryItemBinder.ViewHolder target, final View source) {
        this.target = target;

        // mItemView is looked up as a plain View because setData uses only its context and layout
        // params.
        target.mItemView = Utils.findRequiredView(source, R.id.merchant_cl_category, "field 'mItemView'");
        target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_category_name, "field 'mTvCategoryName'", TextView.class);
        target.mTvCategoryContentApp = Utils.findRequiredViewAsType(source, R.id.merchant_tv_category_content_app, "field 'mTvCategoryContentApp'", TextView.class);
        target.mTvCategoryContentPad = Utils.findRequiredViewAsType(source, R.id.merchant_tv_category_content_pad, "field 'mTvCategoryContentPad'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final StoreCategoryItemBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemView = null;
        target.mTvCategoryName = null;
        target.mTvCategoryContentApp = null;
        target.mTvCategoryContentPad = null;
    }
}
