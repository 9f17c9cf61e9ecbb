/*
 * Binds the order loading component to an OrderDetailLoader as its presenter, keeping the view and
 * lifecycle from OrderLoadingComponent.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.app.loading;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingContract;

import app.order.OrderDetailLoader;

@SuppressLint("TypeName")
public class OrderDetailLoadingComponentApp extends OrderLoadingComponent {

    public OrderDetailLoadingComponentApp(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public OrderLoadingContract.Presenter createP() {
        // A fresh loader is built on each call; nothing is shared between calls.
        return new OrderDetailLoader();
    }
}
