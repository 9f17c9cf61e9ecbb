/*
 * Declares the view and presenter pair for ShopSelectionAppPageV2. It has the same shape as
 * ShopsContract, but with ShopAccountEntity rows and one extra pair of calls. The presenter's
 * getShopsByContractorId takes a Contractor, and the view's notifyShopsListView takes a contractor
 * id with a list of shops.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;

import java.util.List;

public interface ShopsContractV2 {
    public abstract static class View extends BaseListPage<ShopAccountEntity, Presenter> {


        public abstract void setData(List<ShopAccountEntity> list);

        public abstract void notifyListView();


        /**
         * The contractor id comes with the shops, so the view receives each list together with the
         * id it belongs to.
         */
        public abstract void notifyShopsListView(String contractorId, List<ShopItemModel> shops);
    }

    public abstract static class Presenter extends HostPagePresenter<View> {

        public abstract void loadData();

        public abstract void onSwitchShop(ShopItemModel shopItemModel);

        public abstract void handleStoreShowStatus(boolean addBtn);

        public abstract void getShopsByContractorId(Contractor contractor);
    }
}
