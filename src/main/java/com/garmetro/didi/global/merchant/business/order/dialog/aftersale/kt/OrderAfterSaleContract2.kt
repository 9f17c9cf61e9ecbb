/*
 * Declares the presenter and view contracts for an after-sale list page. The presenter loads
 * OrderKey items, tracks an agree-or-refuse choice with a refund reason, and submits. The view
 * shows the list, toggles loading and submit enablement, and closes.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import app.order.keys.OrderKey
import com.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity
import com.garmetro.didi.global.merchant.business.order.model.RefundReason

interface OrderAfterSaleContract2 {

    abstract class Presenter : HostPagePresenter<View>() {

        abstract fun loadData()

        abstract fun selectAgree()

        abstract fun selectRefuse()

        abstract val isAgreeSelected: Boolean

        abstract val isRefuseSelected: Boolean

        abstract fun setRefuseReason(reason: RefundReason)

        /**
         * Takes raw input text, unlike setRefuseReason, which takes a RefundReason object.
         */
        abstract fun updateRefundReason(inputStr: String)

        abstract fun submit()

    }

    abstract class View : BaseListPage<OrderKey, Presenter>() {

        abstract fun setTitleBarRight(missWrongRuleInfo: MissWrongRuleInfoEntity)

        /**
         * 展示数据
         * @param list
         */
        abstract fun showData(list: List<OrderKey>?)

        abstract fun showLoading()

        abstract fun hideLoading()

        abstract fun showSubmitEnable(enable: Boolean)

        abstract fun close()

    }

}
