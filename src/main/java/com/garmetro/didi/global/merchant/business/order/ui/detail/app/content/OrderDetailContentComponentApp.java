/*
 * Builds the order-detail content component. The title consumer passed to the constructor is kept
 * in a field and handed to a new OrderDetailPresenter whenever the skeleton asks for a presenter
 * through createP.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.app.content;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentComponent;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentContract;

import order.detail.OrderDetailPresenter;

public class OrderDetailContentComponentApp extends OrderContentComponent {

    /**
     * Receives a triple of a string, the order model and an integer; it is held only to be
     * forwarded to the presenter.
     */
    private Consumer<FuncUtils.Tuple3<String, OrderModel2, Integer>> mOrderTitleConsumer;

    public OrderDetailContentComponentApp(@NonNull ViewGroup parentView,Consumer<FuncUtils.Tuple3<String, OrderModel2, Integer>> orderTitleConsumer) {
        super(parentView);
        mOrderTitleConsumer = orderTitleConsumer;
    }

    @Override
    public OrderContentContract.Presenter createP() {
        return new OrderDetailPresenter(mOrderTitleConsumer);
    }
}
