package com.garmetro.didi.global.merchant.business.order.ui.list;

import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;

import java.util.List;

public class OrderListPresenter extends OrderListContract.Presenter {

    public final int listType;

    public OrderListPresenter(int listType) {
        this.listType = listType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listType == 1) {
            OrderDomain.observeOrderList(getScopeContext(), this::showOrders);
        } else if (listType == 2) {
            OrderDomain.observeOrderNumList(getScopeContext(), this::showOrders);
        } else if (listType == 4) {
            OrderDomain.observeAllOrderList(getScopeContext(), this::showOrders);
        }
    }

    public final void showOrders(List<OrderItemModel> orders) {
        getLogicView().showOrders(orders);
    }

    @Override
    public void refresh() {
        OrderDomain.notifyOrderRefresh();
    }

    @Override
    public void openOrder(OrderItemModel order) {
        Router2.getInstance().path("/orderDetail").putString("orderId", order.orderId).open();
    }
}
