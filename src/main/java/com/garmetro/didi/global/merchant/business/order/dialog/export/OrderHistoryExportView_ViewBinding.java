/*
 * Binds the export view's widget fields to views looked up by id in the given root and routes
 * confirm-button taps to its onClick through a debouncing listener. Each findRequired call throws
 * if the id is missing or the view has the wrong type, and the message names the field. unbind
 * clears every field and the confirm listener; a second call throws IllegalStateException.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class OrderHistoryExportView_ViewBinding implements Unbinder {

    private OrderHistoryExportView target;
    /**
     * Kept so unbind can detach the click listener after the target's field is cleared.
     */
    private View confirmView;

    @UiThread
    public OrderHistoryExportView_ViewBinding(OrderHistoryExportView target, View view) {
        this.target = target;

        target.mTvChooseDate = Utils.findRequiredViewAsType(view, R.id.merchant_tv_choose_date, "field 'mTvChooseDate'", TextView.class);
        target.mCbAutoSend = Utils.findRequiredViewAsType(view, R.id.merchant_cb_auto_send, "field 'mCbAutoSend'", CheckBox.class);
        target.mSvContainer = Utils.findRequiredViewAsType(view, R.id.merchant_sv_container, "field 'mSvContainer'", ScrollView.class);
        target.mLlEmailContainer = Utils.findRequiredViewAsType(view, R.id.merchant_ll_email_container, "field 'mLlEmailContainer'", LinearLayout.class);
        target.mTvAddEmail = Utils.findRequiredViewAsType(view, R.id.merchant_tv_add_email, "field 'mTvAddEmail'", TextView.class);
        // Looked up as a plain View first because it serves both the field and the click; castView
        // then checks the type.
        View tvConfirm = Utils.findRequiredView(view, R.id.merchant_tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(tvConfirm, R.id.merchant_tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = tvConfirm;
        // The debouncing listener ignores a repeat tap that comes before the first is handled, so
        // a double tap does not start two sends.
        tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderHistoryExportView view = target;
        if (view == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so a repeat unbind hits the check above.
        target = null;
        view.mTvChooseDate = null;
        view.mCbAutoSend = null;
        view.mSvContainer = null;
        view.mLlEmailContainer = null;
        view.mTvAddEmail = null;
        view.mTvConfirm = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
