/*
 * Declares the contract for the order history list. The presenter holds the filters (date range,
 * type, after-sale, delivery and channel) and loads pages of BaseModel items. The view shows those
 * items, the dates, errors and a state.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.list

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.order.model.BaseModel

interface OrderHistoryListContract {

    abstract class Presenter : HostPagePresenter<View>() {
        abstract val curType: Int

        abstract fun loadOrders(lastData: BaseModel?)

        abstract fun switchDate(startTime: Long, endTime: Long)

        abstract fun switchType(type: Int)

        abstract fun switchAfterSaleType(type: Int)

        abstract fun switchDeliveryType(type: Int)

        abstract fun switchOrderChannelType(type: Int)
    }

    abstract class View : BaseListPage<BaseModel, Presenter>() {

        abstract fun showLoadMoreError(code:Int, message:String?)

        abstract fun showRefreshError(code:Int, message:String?)

        abstract fun refresh()

        abstract fun showDate(startDate:String?, endDate:String?)

        /**
         * The presenter passes 3 while loading and 1 when there are no orders; the flag says
         * whether a statistic card is present.
         */
        abstract fun setStateType(type: Int, containStatisticCard: Boolean = false)

        abstract fun setAllData(list: List<BaseModel>?)

        abstract fun appendAllData(list: List<BaseModel>?)
    }
}
