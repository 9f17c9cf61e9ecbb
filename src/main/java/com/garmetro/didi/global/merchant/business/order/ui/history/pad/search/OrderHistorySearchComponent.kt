/*
 * Builds the order history search result screen by pairing an OrderHistorySearchResultView with a
 * new OrderHistorySearchPresenter. The listener passed to the constructor goes to the view, so its
 * back button reports through onBack.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.search

import android.view.ViewGroup

import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent

class OrderHistorySearchComponent(viewGroup: ViewGroup, var listener: OnBackListener) :
    AbstractSearchResultComponent<OrderHistorySearchResultView, OrderHistorySearchPresenter>(viewGroup) {
    override fun onCreateView(): OrderHistorySearchResultView {
        return OrderHistorySearchResultView(listener)
    }

    override fun onCreatePresenter(): OrderHistorySearchPresenter {
        return OrderHistorySearchPresenter()
    }
    interface OnBackListener {
        fun onBack()
    }
}
