/*
 * Declares the MVP pair for the customer refund page. The presenter loads the order, builds the
 * list rows and submits the decision. The view draws OrderKey rows, shows a loading overlay,
 * switches the submit button on or off, updates single rows and closes the page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.refund

import app.order.keys.OrderKey
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.order.model.RefundReason

interface CustomerRefundContract {

    abstract class View : BaseListPage<OrderKey, Presenter>() {

        abstract fun showData(list: List<OrderKey>?)

        abstract fun showLoading()

        abstract fun hideLoading()

        abstract fun setEnableSubmit(enable: Boolean)

        abstract fun updateData(orderModel: OrderKey)

        abstract fun close()
    }

    abstract class Presenter : HostPagePresenter<View>() {

        abstract fun submit()

        abstract fun setSelectedRefuseReason(refuseReasonEntity: RefundReason)

        abstract var operationSelected: Boolean?

        abstract fun loadData()
    }
}
