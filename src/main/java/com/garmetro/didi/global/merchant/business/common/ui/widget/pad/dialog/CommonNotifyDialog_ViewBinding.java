/*
 * Binds a CommonNotifyDialog to its layout. The constructor fills mContentView and mConfirmView
 * from the source view and sends debounced clicks on the confirm view to onConfirmClicked. unbind
 * clears those fields and the listener, and throws if it is called a second time.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.pad.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.BaseSmallDialogPage_ViewBinding;

public class CommonNotifyDialog_ViewBinding extends BaseSmallDialogPage_ViewBinding {

    public CommonNotifyDialog target;

    /**
     * The confirm view, held so unbind can detach its click listener.
     */
    public View view1;

    @UiThread
    public CommonNotifyDialog_ViewBinding(CommonNotifyDialog target, View source) {
        super(target, source);

        this.target = target;

        target.mContentView = Utils.findRequiredViewAsType(source, R.id.merchant_tv_dialog_content, "field 'mContentView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.merchant_tv_dialog_confirm, "field 'mConfirmView' and method 'onConfirmClicked'");
        target.mConfirmView = Utils.castView(view, R.id.merchant_tv_dialog_confirm, "field 'mConfirmView'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommonNotifyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mConfirmView = null;

        view1.setOnClickListener(null);
        view1 = null;

        // This class's fields are cleared before the parent binding releases its own.
        super.unbind();
    }
}
