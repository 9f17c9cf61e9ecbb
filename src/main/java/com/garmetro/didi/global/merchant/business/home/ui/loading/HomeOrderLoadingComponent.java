/*
 * Supplies the home screen's order loading area by reusing the base order loading component and
 * pairing it with an OrderDetailLoadingPage presenter.
 */
package com.garmetro.didi.global.merchant.business.home.ui.loading;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingContract;

import order.detail3.OrderDetailLoadingPage;

public class HomeOrderLoadingComponent extends OrderLoadingComponent {

    public HomeOrderLoadingComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public OrderLoadingContract.Presenter createP() {
        // Each call builds a new presenter; everything else is inherited unchanged.
        return new OrderDetailLoadingPage();
    }
}
