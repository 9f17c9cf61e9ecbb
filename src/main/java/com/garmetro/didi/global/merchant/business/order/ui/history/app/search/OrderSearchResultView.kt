/*
 * Shows order search results in a list, drawn by the three registered binders, and opens the order
 * detail page when a real order row is tapped. The presenter fills the list and puts a marker item
 * with orderIndex -1 at the top.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.history.app.binder.OrderHistoryListBinder
import com.garmetro.didi.global.merchant.business.order.ui.history.app.binder.OrderHistoryListBinder2
import com.garmetro.didi.global.merchant.business.order.ui.history.app.binder.OrderSearchHeadBinder
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultView

class OrderSearchResultView :
    AbstractSearchResultView<OrderListItemEntity, OrderSearchResultPresenter>() {

    override fun initBinders() {
        registerBinder(OrderSearchHeadBinder(this))
        registerBinder(OrderHistoryListBinder(this))
        registerBinder(OrderHistoryListBinder2(this))
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is true, so the layout is added to container here.
        return inflater.inflate(R.layout.merchant_component_app_order_search_result, container, true)
    }

    override fun onItemClick(item: OrderListItemEntity?, view: View) {
        // A negative orderIndex marks the top marker item, which must not open a detail page. The
        // keyboard is hidden first so it does not stay over the opened page.
        if (item != null && item.orderIndex >= 0) {
            KeyboardUtils.hideKeyboard(view)
            Router2.request()
                    .path("/orderDetail")
                    .putString("orderType", "3")
                    .putString("orderId", item.orderId)
                    .putString("shopId", item.shopId)
                    .open()
        }
    }
}
