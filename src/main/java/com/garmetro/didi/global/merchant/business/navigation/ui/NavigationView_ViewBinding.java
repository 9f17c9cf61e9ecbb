/*
 * Connects NavigationView's fields and click handling to the views under a given root, and undoes
 * that in unbind. The constructor looks up each required view by id, casts it, and stores it in
 * the target's fields. It attaches debouncing listeners to the shop name, switch icon, close icon
 * and logo, and all of them forward to target.onClick. Those four views are kept in fields so
 * unbind can detach their listeners later. unbind also clears the target's view fields and must be
 * called at most once.
 */
package com.garmetro.didi.global.merchant.business.navigation.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.view.MultipleShopAppEntranceView;
import com.garmetro.didi.global.merchant.business.account.shop.newstore.NewStoreProtectView;
import com.garmetro.didi.global.merchant.common.widget.shop.ShopStateSwitchLayout;

public class NavigationView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public NavigationView target;

    /**
     * The four views that receive click listeners, kept so unbind can remove the listeners.
     */
    public View closeView;

    public View switchShopView;

    public View logoView;

    public View shopNameView;

    @UiThread
    public NavigationView_ViewBinding(final NavigationView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // quoted description is used in that error message.
        target.mNewStoreView = Utils.findRequiredViewAsType(source, R.id.merchant_custom_new_store, "field 'mNewStoreView'", NewStoreProtectView.class);
        View view;
        // The shop name is both a field and a click source, so it is looked up once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.merchant_tv_shop_name, "field 'mTvShopName' and method 'onClick'");
        target.mTvShopName = Utils.castView(view, R.id.merchant_tv_shop_name, "field 'mTvShopName'", TextView.class);
        shopNameView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them to the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_custom_rfiv_switch, "field 'mSwitchShop' and method 'onClick'");
        target.mSwitchShop = Utils.castView(view, R.id.merchant_custom_rfiv_switch, "field 'mSwitchShop'", RFIconView.class);
        switchShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_custom_rfiv_navigation_close, "field 'mTvClose' and method 'onClick'");
        target.mTvClose = Utils.castView(view, R.id.merchant_custom_rfiv_navigation_close, "field 'mTvClose'", RFIconView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mStateSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_custom_shop_status_switch, "field 'mStateSwitch'", ShopStateSwitchLayout.class);

        target.mMultipleShopAppEntranceView = Utils.findRequiredViewAsType(source, R.id.merchant_custom_multiple_entrance, "field 'mMultipleShopAppEntranceView'", MultipleShopAppEntranceView.class);
        // The logo has no field on the target; it is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.merchant_iv_navigation_logo, "method 'onClick'");
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationView target = this.target;
        // Calling unbind a second time throws instead of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the guard above fires on any later call.
        this.target = null;

        target.mNewStoreView = null;
        target.mTvShopName = null;
        target.mSwitchShop = null;
        target.mTvClose = null;
        target.mStateSwitch = null;
        target.mMultipleShopAppEntranceView = null;

        // Removing the listeners drops the anonymous listeners that reference the target, and
        // clearing the view fields releases the views.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        switchShopView.setOnClickListener(null);
        switchShopView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        logoView.setOnClickListener(null);
        logoView = null;
    }
}
