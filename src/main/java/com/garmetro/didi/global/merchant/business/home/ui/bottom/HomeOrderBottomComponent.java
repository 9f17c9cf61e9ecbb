/*
 * Home-screen variant of the order bottom component whose only change is to supply an
 * OrderBottomPresenter; the view and the lifecycle come from OrderBottomComponent.
 */
package com.garmetro.didi.global.merchant.business.home.ui.bottom;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom.OrderBottomComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom.OrderBottomContract;

import orderbottom.OrderBottomPresenter;

public class HomeOrderBottomComponent extends OrderBottomComponent {
    public HomeOrderBottomComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public OrderBottomContract.Presenter createP() {
        return new OrderBottomPresenter();
    }
}
