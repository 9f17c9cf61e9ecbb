/*
 * Declares the contract between the bottom bar's presenter, which turns an action code into
 * behaviour, and its view, which renders an order model.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

public interface OrderBottomContract {

    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * action is the integer type code of an order action item, the same value the main button
         * stores in its tag.
         */
        public abstract void handleAction(int action);

    }

    abstract class View extends MerchantPage<Presenter> {
        public abstract void showData(OrderModel2 orderModel);

    }
}
