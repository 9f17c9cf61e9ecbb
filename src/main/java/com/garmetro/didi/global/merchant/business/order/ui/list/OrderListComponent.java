package com.garmetro.didi.global.merchant.business.order.ui.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

/**
 * One order list of the home page: listType 1 shows the new orders, 2 the ongoing ones and 4 the
 * delivering ones (the tab values of OrderTabContract).
 */
public class OrderListComponent extends MerchantMvpComponent<OrderListContract.View, OrderListContract.Presenter> {

    public final int listType;

    public OrderListComponent(@NonNull ViewGroup holderView, int listType) {
        super(holderView);
        this.listType = listType;
    }

    @Override
    public OrderListContract.Presenter createP() {
        return new OrderListPresenter(listType);
    }

    @Override
    public OrderListContract.View createV() {
        return new OrderListView();
    }
}
