/*
 * Connects a CommonChangeConfirmDialog to its inflated layout. The constructor looks up the four
 * text views, stores them in the dialog's fields and routes clicks on the cancel and confirm views
 * to onCancelClicked and onConfirmClicked. unbind reverses this so the dialog and its views can be
 * released, and it may run only once.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.pad.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.BaseSmallDialogPage_ViewBinding;

public class CommonChangeConfirmDialog_ViewBinding extends BaseSmallDialogPage_ViewBinding {

    public CommonChangeConfirmDialog target;

    /**
     * Kept, like confirmView, so unbind can remove the click listener set on it.
     */
    public View cancelView;

    public View confirmView;

    @UiThread
    public CommonChangeConfirmDialog_ViewBinding(CommonChangeConfirmDialog target, View source) {
        super(target, source);

        this.target = target;

        // A missing view id fails here with the description naming the field, rather than later as
        // a null field in the dialog.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_dialog_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.merchant_tv_dialog_content, "field 'mTvContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.merchant_tv_dialog_cancel, "field 'mTvCancel' and method 'onCancelClicked'");
        target.mTvCancel = Utils.castView(view, R.id.merchant_tv_dialog_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap does not
        // close the dialog and notify the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_tv_dialog_confirm, "field 'mTvConfirm' and method 'onConfirmClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.merchant_tv_dialog_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommonChangeConfirmDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
