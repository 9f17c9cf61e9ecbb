/*
 * Defines the contract between the navigation screen and its presenter. The View is a list page of
 * NavigationItemModel that the presenter drives: it renders items and shop name, status and
 * switch-shop state, shows loading and error feedback, and shows dialogs. The Presenter reacts to
 * user actions such as opening, closing or suspending the shop, editing business hours and
 * clearing red dots.
 */
package com.garmetro.didi.global.merchant.business.navigation.ui;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel;

import java.util.List;

public interface NavigationContract {
    abstract class View extends BaseListPage<NavigationItemModel, Presenter> {
        public abstract void setData(List<NavigationItemModel> models);

        public abstract void hideLoading();

        public abstract void showShopName(String name);

        public abstract void showSwitchShop();

        public abstract void hideSwitchShop();

        public abstract void showLoading();

        public abstract void closeNavigation();

        public abstract void showShopStatus(int status);

        public abstract void showNewStore(NewStoreModel model);

        public abstract void showUndoneOrderDialog();

        /**
         * NavigationPresenter fills these from the multi-shop badge: the sub-account flag and the
         * shop count.
         */
        public abstract void setMultiShopOperationEntrance(boolean showMultiShop, int operationType);

        public abstract void showError(int code, String errMsg);
    }

    abstract class Presenter extends HostPagePresenter<View> {
        public abstract void loadData();

        public abstract void clearRedDot(NavigationItemModel model);

        public abstract void openBusiness();

        public abstract void editBizHours();

        public abstract void suspendBusiness();

        public abstract boolean hasMultipleShop();

        public abstract void closeBusiness();

        /**
         * NavigationPresenter treats 0 as a request to edit business hours without calling the
         * server. Any other value is sent to openShop, and 1 additionally triggers a follow-up
         * dialog.
         */
        public abstract void openBusiness(int inBizTime);

        public abstract void autoOpenBusinessIsPopup();
    }
}
