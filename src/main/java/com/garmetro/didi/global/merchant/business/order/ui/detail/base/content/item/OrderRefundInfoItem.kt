/*
 * Renders an OrderBatchKey as a refund block: a title, an optional title action, and a list of the
 * batch's refund orders. The binder keeps an optional ScopeContext, defaulting to null, and passes
 * it to every Holder it creates. The Holder forwards it on to the refund list view. View fields
 * are nullable and used with safe calls, so a view id missing from the layout just skips that
 * step.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View
import app.order.keys.OrderBatchKey
import app.order.keys.OrderKey
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderRefundTitleView
import com.garmetro.didi.global.merchant.business.order.widget.OrderRefundView

class OrderRefundInfoItem(val scopeContext: ScopeContext? = null) : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderKey> {
        return OrderBatchKey::class.java;
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder(scopeContext)
    }

    @SuppressLint("ParameterName")
    class Holder(var scopeContext: ScopeContext?) : BaseHolder<OrderBatchKey>() {

        var mRefundView: OrderRefundView? = null
        var mOrtvTitle: OrderRefundTitleView? = null
        var mRtvTitle: RFTextView? = null

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_refund_info
        }

        override fun initView(itemView: View) {
            mRefundView = itemView.findViewById(R.id.merchant_custom_refund_info)
            mRtvTitle = itemView.findViewById(R.id.merchant_tv_refund_title)
            mOrtvTitle = itemView.findViewById(R.id.merchant_custom_ortv_title)
        }

        override fun setData(model: OrderBatchKey) {
            // A type of 0 picks one title string, and any other value picks the other.
            mOrtvTitle?.setTitle(if (model.type == 0) R.string.FoodOpB_TOB_Sales_Refund_LzHn else R.string.FoodB_Optimization_Order_Refund_DCte)
            // The action is only attached when the batch reports addresses. It needs
            // firstOrderEntity's title to be non-null at bind time, or `!!` throws a
            // NullPointerException. The url is read with `!!` inside the click lambda, so a null
            // url only fails when the action is tapped.
            if (model.hasAddresses()){
                mOrtvTitle?.setAction(model.firstOrderEntity.title!!){
                    Router2.request()
                        .path(model.firstOrderEntity.url!!)
                        .open()
                }
            }

            // The whole orders list is passed together with the settlement flag of the key's main
            // order.
            mRefundView?.updateRefundList(scopeContext, model.orders, model.order.isSettled)
        }
    }

}
