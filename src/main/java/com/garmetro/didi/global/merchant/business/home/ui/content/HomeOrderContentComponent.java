/*
 * Home-screen variant of the order content component whose only change is to supply an
 * OrderListPresenter; the view and the lifecycle come from OrderContentComponent.
 */
package com.garmetro.didi.global.merchant.business.home.ui.content;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentContract;

import order.OrderListPresenter;

public class HomeOrderContentComponent extends OrderContentComponent {
    public HomeOrderContentComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }
    @Override
    public OrderContentContract.Presenter createP() {
        return new OrderListPresenter();
    }
}
