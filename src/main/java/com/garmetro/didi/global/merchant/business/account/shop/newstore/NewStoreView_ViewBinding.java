/*
 * Binds the views of an inflated layout into the fields of a NewStoreView target and sends clicks
 * on the check-activities button to the target's onClick. Later, unbind clears those references
 * and removes the listener. The constructor must run on the UI thread before the target reads its
 * fields. Unbind works once per binding, and a second call throws.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

/**
 * ButterKnife auto-generated file
 */
public class NewStoreView_ViewBinding implements Unbinder {
    public NewStoreView target;

    public View boundView;

    @UiThread
    public NewStoreView_ViewBinding(NewStoreView target, View view) {
        this.target = target;

        // Each findRequiredViewAsType call looks the id up in the given root view and casts the
        // result. It fails with an exception that names the field if the view is absent or of
        // another type.
        target.mTvStoreTitle = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_title, "field 'mTvStoreTitle'", TextView.class);
        target.mTvStoreContent = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_content, "field 'mTvStoreContent'", TextView.class);
            target.mTvAdviceTitle = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_advise_title, "field 'mTvAdviceTitle'", TextView.class);
        target.mTvAdviceContent = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_advise_content, "field 'mTvAdviceContent'", TextView.class);
            target.mTvTimeTitle = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_time_title, "field 'mTvTimeTitle'", TextView.class);
        // The description names both the field and the onClick method, so a failed lookup reports
        // both uses of this one button.
        View clickableView = Utils.findRequiredView(view, R.id.merchant_btn_new_store_check_all_actives, "field 'mBtnCheckActives' and method 'onClick'");
        target.mBtnCheckActives = Utils.castView(clickableView, R.id.merchant_btn_new_store_check_all_actives, "field 'mBtnCheckActives'", AppCompatButton.class);
        // Kept so that unbind can detach the click listener after the target reference has been
        // dropped.
        boundView = clickableView;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap calls onClick once.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewStoreView target = this.target;
        // Guards against a second unbind: target is nulled on the first call, so reaching this
        // line again means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the view from this point
        // on.
        this.target = null;

            target.mTvStoreTitle = null;
        target.mTvStoreContent = null;
            target.mTvAdviceTitle = null;
        target.mTvAdviceContent = null;
            target.mTvTimeTitle = null;
        target.mBtnCheckActives = null;

        // The anonymous listener captures the target, so detaching it here stops the button from
        // keeping the view alive.
        boundView.setOnClickListener(null);
        boundView = null;
    }
}
