/*
 * Builds a navigation list locally, with no network call: a conditional store-management entry
 * followed by a system-settings entry. One shared instance is exposed through a holder class.
 */
package com.garmetro.didi.global.merchant.business.navigation;

import android.content.Context;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel;

import java.util.ArrayList;

public class NavigationMockDataGenerate {
    public static NavigationMockDataGenerate getInstance() {
        return SingletonHolder.get();
    }

    public NavigationFunctionsEntity buildFunctionsEntity() {
        NavigationFunctionsEntity entity = new NavigationFunctionsEntity();
        ArrayList<NavigationItemModel> itemList = new ArrayList<>();

        Context context = AppContextHolder.getAppContext();

        // ChannelSwitch picks one of two suppliers. emptyItem yields null, which the check below
        // skips, so the list holds either both entries, with store management first, or only
        // system settings.
        NavigationItemModel storeManageItem = ChannelSwitch.selectReturnByChannel99(() -> createStoreManageItem(context), () -> emptyItem());
        if (storeManageItem != null) {
            itemList.add(storeManageItem);
        }

        NavigationItemModel systemSettingItem = new NavigationItemModel();
        systemSettingItem.itemName = context.getString(R.string.merchant_navigation_system_setting);
        systemSettingItem.realIcon = "filled_setting";
        systemSettingItem.schema = "/systemSetting";
        // The system-settings entry is always added, and it is always last.
        itemList.add(systemSettingItem);

        entity.funcItems = itemList;

        return entity;
    }

    /**
     * 店铺管理
     */
    public static NavigationItemModel createStoreManageItem(Context context) {
        NavigationItemModel storeManageItem = new NavigationItemModel();
        storeManageItem.itemName = context.getString(R.string.merchant_navigation_store_manage);
        storeManageItem.realIcon = "filled_store";
        storeManageItem.schema = "/storeManage";

        return storeManageItem;
    }

    public static NavigationItemModel emptyItem() {
        return null;
    }

    public NavigationMockDataGenerate() {
    }

    /**
     * The holder's static field is initialized when the holder class is first used, so the shared
     * instance is created on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final NavigationMockDataGenerate sINSTANCE = new NavigationMockDataGenerate();

        private SingletonHolder() {
        }

        public static NavigationMockDataGenerate get() {
            return sINSTANCE;
        }
    }
}
