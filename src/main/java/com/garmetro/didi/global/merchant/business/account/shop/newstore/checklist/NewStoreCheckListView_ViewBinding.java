/*
 * Binds the check-list page's layout views into the fields of a NewStoreCheckListView and sends
 * clicks on the activities button to the view's onClick. Unbind later nulls every bound field and
 * detaches the listener. The constructor must run on the UI thread before bindData or
 * initMerchantTitleBar read these fields. The target reference is dropped on the first unbind, so
 * a second call throws.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

/**
 * ButterKnife auto-generated file
 */
public class NewStoreCheckListView_ViewBinding implements Unbinder {
    public NewStoreCheckListView target;

    public View boundView;

    @UiThread
    public NewStoreCheckListView_ViewBinding(NewStoreCheckListView target, View view) {
        this.target = target;

        // Uses the untyped lookup because the field is a plain View, so only the view's presence
        // is checked.
        target.mAppTitleContainer = Utils.findRequiredView(view, R.id.merchant_include_title_app, "field 'mAppTitleContainer'");
        target.mTvTitleApp = Utils.findRequiredViewAsType(view, R.id.merchant_tv_page_title, "field 'mTvTitleApp'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_title, "field 'mTitleView'", TextView.class);
        target.mMsgView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_msg, "field 'mMsgView'", TextView.class);
        // Custom row views are cast to their own classes. A layout that puts another view type
        // under these ids fails here, naming the field.
        target.mRequiredContainer = Utils.findRequiredViewAsType(view, R.id.merchant_cl_new_store_required, "field 'mRequiredContainer'", ConstraintLayout.class);
        target.mDaysView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_checklist_days, "field 'mDaysView'", NewStoreRequiredItemView.class);
        target.mHoursView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_checklist_hours, "field 'mHoursView'", NewStoreRequiredItemView.class);
        target.mItemsView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_checklist_items, "field 'mItemsView'", NewStoreRequiredItemView.class);
        target.mImagesView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_checklist_images, "field 'mImagesView'", NewStoreRequiredItemView.class);
        target.mOptionalContainer = Utils.findRequiredViewAsType(view, R.id.merchant_cl_new_store_optional, "field 'mOptionalContainer'", ConstraintLayout.class);
        // The optional activity row must be a NewStoreOptionalItemView, because bindData calls its
        // setIcon and setData.
        target.mActiveView = Utils.findRequiredViewAsType(view, R.id.merchant_custom_new_store_optional_active, "field 'mActiveView'", NewStoreOptionalItemView.class);
        target.mAppReminderView = Utils.findRequiredViewAsType(view, R.id.merchant_tv_new_store_optional_active_tip, "field 'mAppReminderView'", TextView.class);
        // One lookup serves both the field and the click handler. The description names both so
        // that a failure reports both uses.
        View clickableView = Utils.findRequiredView(view, R.id.merchant_btn_new_store_optional_active, "field 'mCheckActiveView' and method 'onClick'");
        // The view already found above is cast rather than looked up again, so the field and the
        // listener refer to the same button.
        target.mCheckActiveView = Utils.castView(clickableView, R.id.merchant_btn_new_store_optional_active, "field 'mCheckActiveView'", Button.class);
        // Kept so unbind can remove the listener after target has been cleared.
        boundView = clickableView;
        // The debouncing listener drops rapid repeated clicks, so a quick double tap opens the
        // route once.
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
        NewStoreCheckListView target = this.target;
        // Only the first unbind passes this guard; afterwards target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops referring to the page view from here on.
        this.target = null;

        target.mAppTitleContainer = null;
        target.mTvTitleApp = null;
        target.mTitleView = null;
        target.mMsgView = null;
        target.mRequiredContainer = null;
        target.mDaysView = null;
        target.mHoursView = null;
        target.mItemsView = null;
        target.mImagesView = null;
        target.mOptionalContainer = null;
        target.mActiveView = null;
        target.mAppReminderView = null;
        target.mCheckActiveView = null;

        // The anonymous listener captures the target, so removing it lets the button release the
        // page view.
        boundView.setOnClickListener(null);
        boundView = null;
    }
}
