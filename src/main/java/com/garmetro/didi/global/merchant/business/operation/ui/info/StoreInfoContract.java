/*
 * Defines the presenter and view contract for the store info screen. The presenter serves the
 * current image paths, address fields and contact list, and receives each user edit: a picked
 * logo, head image or location photo, or new address text. The view only renders what the
 * presenter pushes to it, namely loading state, shop details, contacts, category text and shop id.
 * StoreInfoPageDispatcher builds both sides, and StoreInfoPresenter implements the presenter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage;

import java.util.List;

public interface StoreInfoContract {
    /**
     * Getters return what the presenter currently holds. The on and edit methods start an update,
     * and refreshSettingInfo asks for a reload.
     */
    abstract class Presenter extends HostPagePresenter<View> {
        public abstract void editAddressDesc(String addressDesc);

        public abstract String getAddressDesc();

        public abstract String getAddressUrl();

        public abstract String getBuildingEntrance();

        public abstract String getHead();

        public abstract String getLogo();

        public abstract List<ShopContactEntity> getShopContactList();

        public abstract String getStoreFace();

        public abstract String getSurroundings();

        /**
         * code is a StoreChooseImagePage.TypeCode value that chooses which location photo field
         * path replaces.
         */
        public abstract void onSelectStoreLocationPic(@StoreChooseImagePage.TypeCode int code, String path);

        public abstract void onSelectedHead(String head);

        public abstract void onSelectedLogo(String logo);

        public abstract void refreshSettingInfo();
    }

    /**
     * Each show method pairs with a presenter event, and showLoading is meant to be balanced by
     * hideLoading.
     */
    abstract class View extends MerchantPage<Presenter> {
        public abstract void hideLoading();

        public abstract void showContactInfo(List<ShopContactEntity> shopContactEntityList);

        public abstract void showData(ShopDetailEntity shopDetailEntity);

        public abstract void showDishCategory(String category);

        public abstract void showLoading();

        public abstract void showShopId(String shopId);
    }
}
