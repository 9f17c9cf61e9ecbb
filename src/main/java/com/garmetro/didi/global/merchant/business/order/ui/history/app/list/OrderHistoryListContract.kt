/*
 * Declares the two sides of the order history list page: the view shows a full or appended page of
 * orders and refresh or load-more errors, while the presenter loads orders page by page and
 * switches the queried day.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.list

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity

internal class OrderHistoryListContract {

    internal abstract class View : BaseListPage<OrderListItemEntity, Presenter>() {

        abstract fun refresh()

        abstract fun setAllData(list: List<OrderListItemEntity>?)

        abstract fun appendAllData(list: List<OrderListItemEntity>?)

        abstract fun showRefreshError(code: Int, message: String?)

        abstract fun showLoadMoreError(code: Int, message: String?)
    }

    internal abstract class Presenter : HostPagePresenter<View>() {

        /**
         * A null lastData restarts paging at page one.
         */
        abstract fun loadOrders(lastData: OrderListItemEntity?, afterSaleType: Int, type: Int)

        abstract fun switchDate(startTime: Long)

    }
}
