/*
 * Binds and releases the views of MoreOrderActionDialogPage. The constructor runs the base binding
 * and then looks up the container by id. unbind clears the container before delegating to the base
 * class.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.pad;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.BaseLargeDialogPage_ViewBinding;

public class MoreOrderActionDialogPage_ViewBinding extends BaseLargeDialogPage_ViewBinding {
    public MoreOrderActionDialogPage target;

    @UiThread
    public MoreOrderActionDialogPage_ViewBinding(MoreOrderActionDialogPage target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a LinearLayout.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.merchant_ll_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MoreOrderActionDialogPage target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;

        super.unbind();
    }
}
