/*
 * Looks up the search title bar's back icon, clear icon and edit box in a source view and stores
 * them in the SearchAppTitleComponent fields. unbind clears those fields again, and it can run
 * only once per binding.
 */
package com.garmetro.didi.global.merchant.common.search.component.search.title;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

public class SearchAppTitleComponent_ViewBinding implements Unbinder {
    public SearchAppTitleComponent target;

    @UiThread
    public SearchAppTitleComponent_ViewBinding(SearchAppTitleComponent target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has another
        // type, so a layout mismatch fails at bind time.
        target.mRivBack = Utils.findRequiredViewAsType(source, R.id.merchant_custom_rfiv_back, "field 'mRivBack'", RFIconView.class);
        target.mIvClear = Utils.findRequiredViewAsType(source, R.id.merchant_iv_clear, "field 'mIvClear'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.merchant_et_search, "field 'mEtSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAppTitleComponent target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRivBack = null;
        target.mIvClear = null;
        target.mEtSearch = null;
    }
}
