/*
 * Declares the pair used by ShopSelectionAppPage. The abstract list view of ShopAccountMarker rows
 * takes data and refreshes. The presenter loads data, switches to a chosen ShopItemModel and
 * handles a store display flag. ShopSelectView and ShopSelectPresenter implement them.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;

import java.util.List;

public interface ShopsContract {
    public abstract static class View extends BaseListPage<ShopAccountMarker, Presenter> {

        public abstract void setData(List<ShopAccountMarker> list);

        public abstract void notifyListView();
    }

    public abstract static class Presenter extends HostPagePresenter<View> {

        public abstract void loadData();

        public abstract void onSwitchShop(ShopItemModel shopItemModel);

        public abstract void handleStoreShowStatus(boolean addBtn);
    }
}
