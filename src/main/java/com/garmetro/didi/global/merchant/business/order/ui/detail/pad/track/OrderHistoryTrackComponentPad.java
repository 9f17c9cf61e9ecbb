package com.garmetro.didi.global.merchant.business.order.ui.detail.pad.track;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentContract;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentPresenter;

import java.util.Collections;
import java.util.List;

import merchant.order.amount.OrderAmountPresenter;

/**
 * The track column of the pad history detail page: the order's timeline only.
 */
public class OrderHistoryTrackComponentPad extends OrderContentComponent {

    public OrderHistoryTrackComponentPad(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public OrderContentContract.Presenter createP() {
        return new OrderAmountPresenter() {
            @Override
            public List<Integer> getEnabledModules() {
                return Collections.singletonList(OrderContentPresenter.MODULE_TRACK);
            }
        };
    }
}
