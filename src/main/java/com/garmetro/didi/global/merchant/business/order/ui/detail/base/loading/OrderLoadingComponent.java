/*
 * Abstract base for the order loading component: it wraps a host ViewGroup and pairs the loading
 * contract's view and presenter, always building a fresh OrderLoadingView as its view.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public abstract class OrderLoadingComponent
        extends MerchantMvpComponent<OrderLoadingContract.View, OrderLoadingContract.Presenter> {

    public OrderLoadingComponent(@NonNull ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public OrderLoadingContract.View createV() {
        return new OrderLoadingView();
    }

}
