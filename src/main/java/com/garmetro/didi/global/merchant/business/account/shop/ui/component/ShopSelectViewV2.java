/*
 * Shows shops grouped by contractor, acting as the view side of ShopsContractV2 for the version
 * that has both app and pad switches. A single group title binder handles both kinds of click. A
 * title click remembers the contractor id and asks the presenter for that contractor's shops, and
 * a shop click asks the presenter to switch shop. When the shops arrive through
 * notifyShopsListView, they replace the old shops in the current merchant held by MerchantRepo and
 * in the matching list entries, and then the list redraws. The header switches behave as in
 * ShopSelectView: inverted state goes to the presenter, raw state goes to tracking.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopsContractV2;
import com.garmetro.didi.global.merchant.business.account.shop.ui.binder.ShopGroupTitleBinderV2;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import java.util.List;

/**
 * 适用于 app/pad 切换版本的 门店展示View
 */
public class ShopSelectViewV2 extends ShopsContractV2.View {
    /**
     * Branch functions that inflateLayout passes to selectByAppFlag. The argument is ignored.
     */
    private static Boolean alwaysTrue(Object $) {
        return Boolean.TRUE;
    }

    private static Boolean alwaysFalse(Object $) {
        return Boolean.FALSE;
    }

    public Logger2 logger = Logger2.getLogger("ShopSelectView");

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is whichever Boolean selectByAppFlag returns from the two helpers.
        return inflater.inflate(R.layout.merchant_component_common_list, parent,
                ((Boolean) ChannelSwitch.selectByAppFlag(null, ShopSelectViewV2::alwaysTrue, ShopSelectViewV2::alwaysFalse)).booleanValue());
    }

    @Override
    public void initBinders() {
        // One binder instance receives both the group title click and the shop item click through
        // the listener set below.
        ShopGroupTitleBinderV2 binder = new ShopGroupTitleBinderV2(getScopeContext());
        binder.setOnItemClickListener(new ShopGroupTitleBinderV2.OnItemClickListener() {
            @Override
            public void onItemClick(ShopAccountEntity entity, View view) {
                // entity.contractor must be non-null here. The id is stored before the presenter
                // is asked for that contractor's shops.
                selectedContractorId = entity.contractor.contractorId;
                getPresenter().getShopsByContractorId(entity.contractor);
            }

            @Override
            public void onShopItemClick(ShopItemModel item, View view) {
                getPresenter().onSwitchShop(item);
            }
        });
        registerBinder(binder);
    }

    @Override
    public void onLoadMore(ShopAccountEntity account) {
        // do nothing
    }

    @Override
    public void notifyListView() {
        mListView.notifyDataChanged();
    }

    @Override
    public void notifyShopsListView(String contractorId, List<ShopItemModel> shopInfos) {
        // A null or empty contractorId skips the repository update, but the visible list is still
        // scanned below.
        if (!TextUtils.isEmpty(contractorId)) {
            Merchant merchant = RepoFactory.get(MerchantRepo.class).getCurrentMerchant();
            // Every contractor whose id matches has its shops list cleared and refilled in place,
            // so duplicate ids are all updated. The edited merchant is then passed back to
            // MerchantRepo.setData.
            for (int i = 0; i < merchant.contractors.size(); i++) {
                if (contractorId.equals(merchant.contractors.get(i).contractorId)) {
                    Contractor contractor = merchant.contractors.get(i);
                    contractor.shops.clear();
                    contractor.shops.addAll(shopInfos);
                }
            }
            RepoFactory.get(MerchantRepo.class).setData(merchant);
        }

        List<ShopAccountEntity> allData = mListView.getAllData();
        // A null or empty list skips both the update and the redraw. Example: with entries for
        // contractors c1 and c2 and contractorId c1, only the c1 entry's shopItems are cleared and
        // refilled with shopInfos, and then one notifyDataChanged redraws the list.
        if (allData != null && allData.size() > 0) {
            for (int i = 0; i < allData.size(); i++) {
                // Null entries are skipped. A non-null entry needs a non-null contractor and
                // contractorId, or the comparison throws.
                if (allData.get(i) != null) {
                    ShopAccountEntity gourpMarker = allData.get(i);
                    if (gourpMarker.contractor.contractorId.equals(contractorId)) {
                        gourpMarker.shopItems.clear();
                        gourpMarker.shopItems.addAll(shopInfos);
                    }
                }
            }

            mListView.notifyDataChanged();
        }
    }

    /**
     * Contractor id of the group title clicked last. It is empty until a title is clicked.
     */
    public String selectedContractorId = "";

    /**
     * These header widgets are null until onCreateHeaderView assigns them.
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
        appSwitchTip.setText(getString(R.string.FoodB_stores_Store_in_bjRU));
        padSwitchTip.setText(getString(R.string.FoodB_stores_Store_in_bjRU));
        appSwitch.setOnCheckedChangeListener(this::onAppSwitchChanged);
        padSwitch.setOnCheckedChangeListener(this::onPadSwitchChanged);

        ViewUtils.show(selectFrame);
        // A test environment shows only the pad container here, and otherwise only the app
        // container.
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

    private void onAppSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        logger.log("merchantShopSelectRfsApp ischeck is " + isChecked);
        // Checked passes false to the presenter and unchecked passes true, while tracking receives
        // the raw checked value.
        getPresenter().handleStoreShowStatus(!isChecked);
        trackSwitchChange(isChecked);
    }

    private void onPadSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        logger.log("merchantShopSelectRfsPad ischeck is " + isChecked);
        getPresenter().handleStoreShowStatus(!isChecked);
        trackSwitchChange(isChecked);
    }

    @Override
    public void setData(List<ShopAccountEntity> data) {
        mListView.setAllData(data);
    }

    private void trackSwitchChange(boolean isHide) {
        logger.log("trackSelectSwitchChange isHide is " + isHide);
        // A checked switch records 1 and an unchecked one records 0.
        if(isHide) {
            MerchantTrackHelper.trackShopSelectSwitch(1);
        } else {
            MerchantTrackHelper.trackShopSelectSwitch(0);
        }
    }
}
