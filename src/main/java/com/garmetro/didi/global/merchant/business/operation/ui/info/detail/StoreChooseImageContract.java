/*
 * Declares the MVP pair for picking one shop image from a list. The presenter reads the page
 * arguments, loads the images, toggles the selection on click and reports a confirmed image. The
 * view shows the list, a title, a refresh error and single updated items.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;

import java.util.List;

public interface StoreChooseImageContract {
    abstract class View extends BaseListPage<ShopImageEntity.ShopImage, Presenter> {
        public abstract void setAllData(List<ShopImageEntity.ShopImage> data);

        public abstract void updateItem(ShopImageEntity.ShopImage image);

        public abstract void showTitle(String title);

        public abstract void showRefreshError(int code, String message);
    }

    abstract class Presenter extends HostPagePresenter<View> {
        public abstract void initData();

        public abstract void loadImages(ShopImageEntity.ShopImage data);

        public abstract void itemClick(ShopImageEntity.ShopImage data);

        public abstract void confirm();
    }
}
