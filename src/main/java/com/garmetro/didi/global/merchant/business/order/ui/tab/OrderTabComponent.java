/*
 * Builds the order tab bar by pairing a new OrderTabPresenter with one of two views, chosen by an
 * app-flag switch: the Pad view or the App view. The two static factories exist so the switch can
 * take them as method references, and both ignore their argument.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public class OrderTabComponent extends MerchantMvpComponent<OrderTabContract.View, OrderTabContract.Presenter> {


    public OrderTabComponent(@NonNull ViewGroup holderView) {
        super(holderView);
    }

    @Override
    public OrderTabContract.Presenter createP() {
        return new OrderTabPresenter();
    }

    @Override
    public OrderTabContract.View createV() {
        // Passes null as the shared argument, which neither factory reads.
        return ChannelSwitch.selectByAppFlag(null,
                OrderTabComponent::createPadView,
                OrderTabComponent::createAppView);
    }

    public static OrderTabContract.View createPadView(Object param) {
        return new OrderTabViewPad();
    }

    public static OrderTabContract.View createAppView(Object param) {
        return new OrderTabViewApp();
    }
}
