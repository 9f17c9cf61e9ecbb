/*
 * Base for the order bottom bar component: it fixes the view to OrderBottomView and leaves the
 * presenter to subclasses. The optional action handler is passed straight to that view.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent;

public abstract class OrderBottomComponent
        extends MerchantMvpComponent<OrderBottomContract.View, OrderBottomContract.Presenter> {

    public OrderActionHandler actionHandler;

    /**
     * With this constructor actionHandler stays null, so the view builds its own handler only when
     * the action sheet opens.
     */
    public OrderBottomComponent(@NonNull ViewGroup parentView) {
        super(parentView);
    }

    public OrderBottomComponent(@NonNull ViewGroup parentView, OrderActionHandler actionHandler) {
        super(parentView);
        this.actionHandler = actionHandler;
    }


    @Override
    public OrderBottomContract.View createV() {
        return new OrderBottomView(actionHandler);
    }
}
