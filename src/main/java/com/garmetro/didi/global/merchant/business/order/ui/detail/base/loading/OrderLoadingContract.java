/*
 * Loading contract: the presenter exposes loadOrder so its view can ask for a reload, and the view
 * is a page bound to that presenter.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;

public interface OrderLoadingContract {

    abstract class Presenter extends HostPagePresenter<OrderLoadingContract.View> {
        public abstract void loadOrder();
    }

    abstract class View extends MerchantPage<OrderLoadingContract.Presenter> {
    }

}
