package com.garmetro.didi.global.merchant.business.order.ui.detail.pad.loading;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingContract;

import order.detail2.OrderDetailLoader;

/**
 * Loading state of the pad history detail page, for the order named in the bundle.
 */
public class OrderHistoryLoadingComponentPad extends OrderLoadingComponent {

    public OrderHistoryLoadingComponentPad(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public OrderLoadingContract.Presenter createP() {
        return new OrderDetailLoader();
    }
}
