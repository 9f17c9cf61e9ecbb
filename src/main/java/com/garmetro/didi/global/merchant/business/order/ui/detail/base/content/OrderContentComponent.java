/*
 * Hosts the order content area in the given container view group and supplies a new
 * OrderContentView as its view for the order content contract.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public abstract class OrderContentComponent extends MerchantMvpComponent<OrderContentContract.View, OrderContentContract.Presenter> {

    public OrderContentComponent(@NonNull ViewGroup container) {
        super(container);
    }

    @Override
    public OrderContentContract.View createV() {
        return new OrderContentView();
    }
}
