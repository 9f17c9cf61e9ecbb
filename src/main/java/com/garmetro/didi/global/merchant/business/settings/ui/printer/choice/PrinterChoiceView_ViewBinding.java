/*
 * Binds PrinterChoiceView's fields to views in the given layout and routes taps on the Star row,
 * Epson row, 'other' row and confirm button to its click method. The constructor looks up each
 * view by id, and ButterKnife's required lookups throw if a view is missing or of the wrong type.
 * unbind later clears the fields and removes the listeners so the binding can be released.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.choice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget.DeliveryLineView;

public class PrinterChoiceView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks bindings that were already cleared.
     */
    public PrinterChoiceView target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    public View starModelView;
    public View epsonModelView;
    public View otherModelClickView;
    public View confirmView;

    @UiThread
    public PrinterChoiceView_ViewBinding(final PrinterChoiceView target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.merchant_custom_model_star, "field 'mRlModelStar' and method 'click'");
        target.mRlModelStar = Utils.castView(view, R.id.merchant_custom_model_star, "field 'mRlModelStar'", DeliveryLineView.class);
        starModelView = view;
        // ButterKnife's debouncing listener ignores further taps until the current one has been
        // handled, so a quick double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_custom_model_epson, "field 'mDlModelEpson' and method 'click'");
        target.mDlModelEpson = Utils.castView(view, R.id.merchant_custom_model_epson, "field 'mDlModelEpson'", DeliveryLineView.class);
        epsonModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The radio gets no listener of its own; taps reach click only through the
        // merchant_cl_model_other view bound next.
        target.mOtherModel = Utils.findRequiredViewAsType(source, R.id.merchant_custom_radio_other_brand, "field 'mOtherModel'", MerchantRadioView.class);
        view = Utils.findRequiredView(source, R.id.merchant_cl_model_other, "method 'click'");
        otherModelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_btn_confirm, "method 'click'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PrinterChoiceView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRlModelStar = null;
        target.mDlModelEpson = null;
        target.mOtherModel = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the released target.
        starModelView.setOnClickListener(null);
        starModelView = null;
        epsonModelView.setOnClickListener(null);
        epsonModelView = null;
        otherModelClickView.setOnClickListener(null);
        otherModelClickView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
