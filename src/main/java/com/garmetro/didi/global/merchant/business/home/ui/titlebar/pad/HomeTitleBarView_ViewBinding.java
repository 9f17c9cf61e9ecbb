/*
 * Binds HomeTitleBarView's annotated fields and click handlers against an inflated view tree,
 * following the ButterKnife pattern, and releases them in unbind. The constructor looks up each
 * required view by id, casts it to the field's type, and attaches debounced listeners that forward
 * taps on the help icon and the menu frame to target.onClick. Those two clicked views are kept in
 * view2 and view3 so unbind can detach their listeners. unbind nulls target before anything else,
 * so a second call throws, and then clears every bound field and both listeners.
 */
package com.garmetro.didi.global.merchant.business.home.ui.titlebar.pad;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.go_design.widget.icon.GOIconView;
import com.didi.go_design.widget.text.GOTextView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.home.ui.widget.HomeMenu;
import com.garmetro.didi.global.merchant.business.home.widget.MerchantImMessageEnterView;

public class HomeTitleBarView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a repeated call.
     */
    public HomeTitleBarView target;

    /**
     * The help icon, kept so unbind can detach its click listener.
     */
    public View view2;

    /**
     * The menu frame, which has no field on the target and is bound only for its click.
     */
    public View view3;

    @UiThread
    public HomeTitleBarView_ViewBinding(final HomeTitleBarView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted string names the field in that error.
        target.mHomeMenu = Utils.findRequiredViewAsType(source, R.id.merchant_custom_home_menu,
                "field 'mHomeMenu'", HomeMenu.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.merchant_custom_gtv_home_rest_name,
                "field 'mTvShopName'", GOTextView.class);
        target.mIMMessageEnter = Utils.findRequiredViewAsType(source, R.id.merchant_custom_imev_message,
                "field 'mIMMessageEnter'", MerchantImMessageEnterView.class);
        target.mIMChatEnter = Utils.findRequiredViewAsType(source, R.id.merchant_custom_imev_chat,
                "field 'mIMChatEnter'", MerchantImMessageEnterView.class);
        target.mTvMultipleShop = Utils.findRequiredViewAsType(source, R.id.merchant_custom_gtv_accept_merchants, 
                "field 'mTvMultipleShop'", GOTextView.class);
        target.mClMultipleLayout = Utils.findRequiredViewAsType(source, R.id.merchant_cl_home_name_layout, 
                "field 'mClMultipleLayout'", ConstraintLayout.class);
        target.mLlTitleAction = Utils.findRequiredViewAsType(source, R.id.merchant_ll_title_action, 
                "field 'mLlTitleAction'", LinearLayoutCompat.class);
        target.mClTopContainer = Utils.findRequiredViewAsType(source, R.id.merchant_cl_top_container_layout, 
                "field 'mClTopContainer'", ConstraintLayout.class);
        target.mVsPromotion = Utils.findRequiredViewAsType(source, R.id.merchant_vs_promotion,
                "field 'mVsPromotion'", ViewStub.class);
        target.mVsNewStoreProtect = Utils.findRequiredViewAsType(source, R.id.merchant_vs_store_protection,
                "field 'mVsNewStoreProtect'", ViewStub.class);
        // The view is found once and reused: castView types it for mRivHelp, and the same instance
        // receives the click listener.
        view2 = Utils.findRequiredView(source, R.id.merchant_giv_help,
                "field 'mRivHelp' and method 'onClick'");
        target.mRivHelp = Utils.castView(view2, R.id.merchant_giv_help,
                "field 'mRivHelp'", GOIconView.class);
        // The debouncing listener filters rapid repeat taps, so a double tap does not open and
        // then close the drawer or show two floatings.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mGivOngoingSearch = Utils.findRequiredViewAsType(source, R.id.merchant_giv_ongoing_search, "field 'mGivOngoingSearch'", GOIconView.class);
        target.mShopNameLayout = Utils.findRequiredViewAsType(source, R.id.merchant_ll_home_name_layout, "field 'mShopNameLayout'", LinearLayoutCompat.class);
        // Looked up as a plain View, because the field's declared type is View.
        target.mSearchBarContainer = Utils.findRequiredView(source, R.id.merchant_ll_titlebar_search_bar, "field 'mSearchBarContainer'");
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.merchant_et_titlebar_search, "field 'mSearchEdit'", EditText.class);
        target.mGivSearchAction = Utils.findRequiredViewAsType(source, R.id.merchant_giv_titlebar_search_action, "field 'mGivSearchAction'", GOIconView.class);
        // No field exists for the menu frame, so the view is found only to attach its click
        // listener.
        view3 = Utils.findRequiredView(source, R.id.merchant_fl_home_menu, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTitleBarView target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any target method that touches these fields throws a NullPointerException,
        // so none should run once unbound.
        target.mHomeMenu = null;
        target.mTvShopName = null;
        target.mIMMessageEnter = null;
        target.mIMChatEnter = null;
        target.mTvMultipleShop = null;
        target.mClMultipleLayout = null;
        target.mLlTitleAction = null;
        target.mClTopContainer = null;
        target.mVsPromotion = null;
        target.mVsNewStoreProtect = null;
        target.mRivHelp = null;
        target.mGivOngoingSearch = null;
        target.mShopNameLayout = null;
        target.mSearchBarContainer = null;
        target.mSearchEdit = null;
        target.mGivSearchAction = null;

        // Detaching the listeners drops their references to the target.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
