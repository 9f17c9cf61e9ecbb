/*
 * A bottom component for the app detail page. It takes its root view and the page's action handler
 * from the base component and supplies OrderBottomActionPresenter as its presenter.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.app.bottom;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom.OrderBottomComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom.OrderBottomContract;

import order.bottom.OrderBottomActionPresenter;

public class OrderDetailBottomComponentApp extends OrderBottomComponent {
    public OrderDetailBottomComponentApp(@NonNull ViewGroup rootView, OrderActionHandler actionHandler) {
        super(rootView, actionHandler);
    }

    /**
     * The base component calls this to get the presenter that drives the bottom actions.
     */
    @Override
    public OrderBottomContract.Presenter createP() {
        return new OrderBottomActionPresenter();
    }
}
