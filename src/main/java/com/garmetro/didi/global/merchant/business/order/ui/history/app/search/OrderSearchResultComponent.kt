/*
 * Pairs the order search presenter with its result view, so the abstract search result component
 * can build both when it is created.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.search

import android.view.ViewGroup
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultComponent

class OrderSearchResultComponent(viewGroup: ViewGroup) :
    AbstractSearchResultComponent<OrderSearchResultView, OrderSearchResultPresenter>(viewGroup) {

    override fun onCreatePresenter(): OrderSearchResultPresenter? {
        return OrderSearchResultPresenter()
    }

    override fun onCreateView(): OrderSearchResultView? {
        return OrderSearchResultView()
    }

}
