package com.garmetro.didi.global.merchant.business.order.ui.detail.pad.content;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentContract;

import merchant.order.amount.OrderAmountPresenter;

/**
 * Content of the pad history detail page: customer, bill and picking of the order named in the bundle.
 */
public class OrderHistoryContentComponentPad extends OrderContentComponent {

    public OrderHistoryContentComponentPad(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public OrderContentContract.Presenter createP() {
        return new OrderAmountPresenter();
    }
}
