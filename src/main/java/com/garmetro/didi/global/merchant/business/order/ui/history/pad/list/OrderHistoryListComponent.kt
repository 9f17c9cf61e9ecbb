/*
 * Plugs the pad order history list into the component framework by returning a new
 * OrderHistoryListPresenter and OrderHistoryListView from the base MVP component's createP and
 * createV hooks.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.list

import android.view.ViewGroup

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent

class OrderHistoryListComponent(viewGroup: ViewGroup) : BaseMvpComponent<OrderHistoryListContract.View, OrderHistoryListContract.Presenter>(viewGroup) {
    override fun createP(): OrderHistoryListContract.Presenter {
        return OrderHistoryListPresenter()
    }

    override fun createV(): OrderHistoryListContract.View {
        return OrderHistoryListView()
    }
}
