/*
 * Abstract presenter that maps an order's uiStatus onto the view's page loading and error display;
 * subclasses still supply loadOrder.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

public abstract class OrderLoadingPresenter extends OrderLoadingContract.Presenter {


    // 0: loaded, 10: loading, 20: failed; other states are ignored
    public void updateState(OrderModel2 order) {
        switch (order.uiStatus) {
            case 0:
                getLogicView().hidePageLoading();
                break;
            case 10:
                getLogicView().showPageLoading();
                break;
            case 20:
                // The error page receives the order's type and label.
                getLogicView().showPageError(order.orderType, order.label);
                break;
        }
    }
}
