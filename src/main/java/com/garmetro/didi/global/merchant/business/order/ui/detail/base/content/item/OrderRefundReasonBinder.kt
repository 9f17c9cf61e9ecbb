/*
 * Shows an OrderReasonItem as a title, a reason text and a set of images using
 * OrderCancelReasonView. A non-null ScopeContext is required when the binder is built. It is
 * handed to every Holder and passed on to bindModel on each bind. initView must run before setData
 * because the view field is lateinit.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View
import app.order.keys.OrderKey
import app.order.keys.OrderReasonItem
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderCancelReasonView

@SuppressLint("MemberName")
class OrderRefundReasonBinder(val scopeContext: ScopeContext) : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderKey> {
        return OrderReasonItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder(scopeContext)
    }

    @SuppressLint("ParameterName")
    class Holder(val scopeContext: ScopeContext) : BaseHolder<OrderReasonItem>() {

        private lateinit var reasonView: OrderCancelReasonView
        override fun getLayoutId(): Int {
            return R.layout.merchant_item_cancel_order_reason
        }

        override fun initView(itemView: View) {
            reasonView = itemView.findViewById(R.id.merchant_custom_order_cancel_reason)
        }

        override fun setData(model: OrderReasonItem) {
            model.run {
                // A new model is built on every setData call. Inside `run`, title, reason and
                // reasonImgList are read from the item. The item's reason becomes the model's
                // content and reasonImgList becomes images, then the filled model is bound.
                OrderCancelReasonView.OrderCancelReasonModel().let {
                    it.title = title
                    it.content = reason
                    it.images = reasonImgList
                    reasonView.bindModel(scopeContext, it)
                }
            }
        }

    }

}
