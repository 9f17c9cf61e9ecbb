/*
 * Shows a list of shops with a header that holds a show/hide switch, acting as the view side of
 * ShopsContract. The binders registered in initBinders draw group titles and shop items. Clicking
 * a ShopItemModel asks the presenter to switch shop, and a refresh asks it to reload the data.
 * onCreateHeaderView must run before either switch can fire, because it looks up the header
 * widgets and attaches the listeners. Toggling a switch sends the inverted checked state to the
 * presenter and records a tracking event.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopsContract;
import com.garmetro.didi.global.merchant.business.account.shop.ui.binder.ShopGroupTitleBinder;
import com.garmetro.didi.global.merchant.business.account.shop.ui.binder.ShopItemBinder;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import java.util.List;

public class ShopSelectView extends ShopsContract.View {
    /**
     * Both helpers ignore their argument. They serve as the two branch functions that
     * inflateLayout hands to ChannelSwitch.selectByAppFlag.
     */
    public static Boolean alwaysTrue(Object $) {
        return Boolean.TRUE;
    }

    public static Boolean alwaysFalse(Object $) {
        return Boolean.FALSE;
    }

    public Logger2 logger = Logger2.getLogger("ShopSelectView");

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The attachToRoot argument is whichever Boolean selectByAppFlag returns from the two
        // helpers, so the app flag decides whether the list is attached to parent.
        return inflater.inflate(R.layout.merchant_component_common_list, parent,
                ((Boolean) ChannelSwitch.selectByAppFlag(null, ShopSelectView::alwaysTrue, ShopSelectView::alwaysFalse)).booleanValue());
    }

    @Override
    public void initBinders() {
        registerBinder(new ShopGroupTitleBinder());
        registerBinder(new ShopItemBinder(getScopeContext()));
    }

    @Override
    public void onItemClick(ShopAccountMarker item, View view) {
        // Group title markers also arrive here. Only ShopItemModel entries start a shop switch,
        // and any other marker is ignored.
        if (item instanceof ShopItemModel) {
            getPresenter().onSwitchShop((ShopItemModel) item);
        }
    }

    @Override
    public void onLoadMore(ShopAccountMarker marker) {
        // do nothing
    }

    @Override
    public void notifyListView() {
        mListView.notifyDataChanged();
    }

    /**
     * These header widgets stay null until onCreateHeaderView assigns them, so the switch handlers
     * and visibility logic depend on that call.
     */
    public FrameLayout selectFrame;
    public ConstraintLayout appContainer;
    public ConstraintLayout padContainer;
    public RFSwitch appSwitch;
    public RFSwitch padSwitch;
    public RFTextView padSwitchTip;
    public RFTextView appSwitchTip;

    @Override
    public void onCreateHeaderView(View headerView) {
        super.onCreateHeaderView(headerView);
        selectFrame = headerView.findViewById(R.id.merchant_shop_select_fl);
        appContainer = headerView.findViewById(R.id.merchant_cl_shop_select_app);
        padContainer = headerView.findViewById(R.id.merchant_cl_shop_select_pad);
        appSwitch = headerView.findViewById(R.id.merchant_shop_select_rfs_app);
        padSwitch = headerView.findViewById(R.id.merchant_shop_select_rfs_pad);
        padSwitchTip = headerView.findViewById(R.id.merchant_rf_pad_switch_tip);
        appSwitchTip = headerView.findViewById(R.id.merchant_rf_app_switch_tip);
        // Both tips show the same string resource.
        appSwitchTip.setText(getString(R.string.FoodB_stores_Store_in_bjRU));
        padSwitchTip.setText(getString(R.string.FoodB_stores_Store_in_bjRU));
        appSwitch.setOnCheckedChangeListener(this::onAppSwitchChanged);
        padSwitch.setOnCheckedChangeListener(this::onPadSwitchChanged);

        // The frame is always shown. In a test environment only the pad container is shown here,
        // and otherwise only the app container; the other one keeps whatever visibility the layout
        // gives it.
        ViewUtils.show(selectFrame);
        if (AppUtils.isTestEnvironment()) {
            ViewUtils.show(padContainer);
        } else {
            ViewUtils.show(appContainer);
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().loadData();
    }

    public final void onAppSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        logger.log("merchantShopSelectRfsApp ischeck is " + isChecked);
        // The presenter gets the inverse of the switch: checked passes false and unchecked passes
        // true. Tracking gets the raw checked value.
        getPresenter().handleStoreShowStatus(!isChecked);
        trackSwitchChange(isChecked);
    }

    public final void onPadSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        logger.log("merchantShopSelectRfsPad ischeck is " + isChecked);
        getPresenter().handleStoreShowStatus(!isChecked);
        trackSwitchChange(isChecked);
    }

    @Override
    public void setData(List<ShopAccountMarker> data) {
        mListView.setAllData(data);
    }

    /**
     * isHide true, which means the switch is checked, records 1; false records 0.
     */
    public final void trackSwitchChange(boolean isHide) {
        logger.log("trackSelectSwitchChange isHide is " + isHide);
        if(isHide) {
            MerchantTrackHelper.trackShopSelectSwitch(1);
        } else {
            MerchantTrackHelper.trackShopSelectSwitch(0);
        }
    }
}
