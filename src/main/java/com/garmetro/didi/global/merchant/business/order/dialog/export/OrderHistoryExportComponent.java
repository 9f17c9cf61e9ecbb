/*
 * Ties the order history export view and presenter together as one component on the given root
 * view. It creates an OrderHistoryExportView through createV and an OrderHistoryExportPresenter
 * through createP.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;

class OrderHistoryExportComponent extends BaseMvpComponent<OrderHistoryExportContract.View, OrderHistoryExportContract.Presenter> {

    public OrderHistoryExportComponent(@NonNull ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public OrderHistoryExportContract.View createV() {
        return new OrderHistoryExportView();
    }

    @Override
    public OrderHistoryExportContract.Presenter createP() {
        return new OrderHistoryExportPresenter();
    }
}
