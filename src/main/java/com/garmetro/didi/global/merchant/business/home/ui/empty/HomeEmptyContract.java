/*
 * Declares the contract between the home empty-state view and its presenter as two abstract
 * classes. The view side covers loading, errors, shop status and a changing tip text; the
 * presenter side covers opening the shop, the button action, the tip ticker and first-online
 * checks.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;

public interface HomeEmptyContract {
    abstract class View extends MerchantPage<Presenter> {

        public abstract void showLoading();

        public abstract void hideLoading();

        public abstract void showError(int code, String url);

        public abstract void showShopBiz(int status);

        public abstract void setTipText(String pair);
    }

    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * Package-visible flag that the presenter writes when the empty area is shown or hidden.
         */
        boolean isEmptyShown;

        public abstract void openBusiness(int status);

        public abstract void processBtnOperation();

        public abstract void showErrorTipsRecursive();

        public abstract void disposeErrorTipRecursive();

        public abstract boolean hasMultipleShop();

        public abstract void showFirstOnlineFloating();

        public abstract boolean isFirstOnline();

        public abstract void start();

        public abstract ShopOnlineStatusEntity getStatusEntity();

        public abstract boolean hasShopStatusEntity();
    }
}
