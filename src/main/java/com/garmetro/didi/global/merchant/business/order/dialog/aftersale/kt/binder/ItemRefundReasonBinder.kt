/*
 * Binds RefundReasonState list items to a row whose single CustomerRefundReasonView shows the
 * reason info. The binder passes its optional scopeContext into each Holder. The Holder finds the
 * view in initView, then in setData hands both the scope and model.refundReasonInfo to bindEntity.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.binder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import app.order.keys.OrderKey

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonState
import com.garmetro.didi.global.merchant.business.order.widget.CustomerRefundReasonView

/**
 * scopeContext defaults to null, and a null value is passed through unchanged to every bound view.
 */
class ItemRefundReasonBinder(val scopeContext: ScopeContext? = null) : BaseBinder<OrderKey>() {

    override fun bindDataType(): Class<out OrderKey> {
        return RefundReasonState::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder(scopeContext)
    }

    @SuppressLint("ParameterName")
    class Holder(var scopeContext: ScopeContext?) : BaseHolder<RefundReasonState>() {

        private lateinit var context: Context
        private lateinit var mReasonView: CustomerRefundReasonView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_refund_img
        }

        override fun initView(itemView: View) {
            mReasonView = itemView.findViewById(R.id.merchant_custom_after_sale_reason)
            context = itemView.context
        }

        /**
         * Each bind calls bindEntity again, so the view is refreshed with the new model.
         */
        override fun setData(model: RefundReasonState) {
            mReasonView.bindEntity(
                scopeContext,
                model.refundReasonInfo
            )
        }
    }
}
