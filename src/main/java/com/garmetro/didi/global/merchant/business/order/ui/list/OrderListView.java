package com.garmetro.didi.global.merchant.business.order.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.ui.list.binder.OrderItemBinder;

import java.util.List;

public class OrderListView extends OrderListContract.View {

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.merchant_component_order_list, parent, true);
    }

    @Override
    public void initBinders() {
        OrderItemBinder binder = new OrderItemBinder();
        binder.setOnItemClickListener(getPresenter()::openOrder);
        registerBinder(binder);
    }

    @Override
    public void showOrders(List<OrderItemModel> orders) {
        mListView.setAllData(orders);
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore(OrderItemModel item) {
    }
}
