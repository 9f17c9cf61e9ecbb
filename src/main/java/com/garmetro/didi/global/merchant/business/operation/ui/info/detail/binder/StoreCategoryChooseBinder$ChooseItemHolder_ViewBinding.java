/*
 * Binds a ChooseItemHolder to its row view. The constructor looks up the category name TextView
 * and the MerchantRadioView by id and stores them on the holder, and unbind nulls both fields. A
 * second unbind throws IllegalStateException because the target reference is already cleared.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView;

public class StoreCategoryChooseBinder$ChooseItemHolder_ViewBinding implements Unbinder {
    private StoreCategoryChooseBinder.ChooseItemHolder target;

    @UiThread
    public StoreCategoryChooseBinder$ChooseItemHolder_ViewBinding(
        final StoreCategoryChooseBinder.ChooseItemHolder target,
        final View source) {
        this.target = target;

        // Each lookup requires the view to exist and checks its type, so a layout that lacks
        // either id or holds another widget type fails here.
        target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_category_name, "field 'mTvCategoryName'", TextView.class);
        target.mRadioView = Utils.findRequiredViewAsType(source, R.id.merchant_custom_choose_category, "field 'mRadioView'", MerchantRadioView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final StoreCategoryChooseBinder.ChooseItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCategoryName = null;
        target.mRadioView = null;
    }
}
