package com.garmetro.didi.global.merchant.business.order.ui.list;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;

import java.util.List;

public interface OrderListContract {
    abstract class Presenter extends HostPagePresenter<View> {
        /**
         * Asks the order data for a fresh load; the list follows through its stream.
         */
        public abstract void refresh();

        public abstract void openOrder(OrderItemModel order);
    }

    abstract class View extends BaseListPage<OrderItemModel, Presenter> {
        public abstract void showOrders(List<OrderItemModel> orders);
    }
}
