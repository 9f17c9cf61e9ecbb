/*
 * Renders refund fee rows in a list. The binder claims RefundPriceState items, and its holder
 * shows one of two fee widgets depending on whether the order is settled, passing both widgets the
 * same price and settlement lists.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.binder

import android.annotation.SuppressLint
import android.view.View
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.RefundPriceState
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView2
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView3
import app.order.keys.OrderKey

class ItemRefundFeeBinder : BaseBinder<OrderKey>() {

    override fun bindDataType(): Class<out OrderKey> = RefundPriceState::class.java

    override fun createItemHolder(): BaseHolder<*> = Holder()

    @SuppressLint("ParameterName")
    class Holder : BaseHolder<RefundPriceState>() {

        // Both lateinit fields are assigned in initView, which must run before setData or the
        // first access throws.
        private lateinit var mOrderFeeView2: OrderFeeView2

        private lateinit var mOrderFeeView3: OrderFeeView3

        override fun getLayoutId() = R.layout.merchant_item_order_refund_fee

        override fun initView(itemView: View) {
            mOrderFeeView2 = itemView.findViewById(R.id.merchant_custom_after_sale_fee_2)
            mOrderFeeView3 = itemView.findViewById(R.id.merchant_custom_after_sale_fee_3)
        }

        override fun setData(model: RefundPriceState) {
            // Settled orders use OrderFeeView3 through setData, and all other orders use
            // OrderFeeView2 through bind. Both branches set both visibilities, so the result never
            // depends on which view the holder showed last.
            if (model.order.isSettled) {
                mOrderFeeView2.visibility = View.GONE
                mOrderFeeView3.visibility = View.VISIBLE
                mOrderFeeView3.setData(OrderFeeView3.Companion.OrderFeeModel(model.priceList, model.settlementList))
            } else {
                mOrderFeeView2.visibility = View.VISIBLE
                mOrderFeeView3.visibility = View.GONE
                mOrderFeeView2.bind(OrderFeeView2.Companion.OrderFeeModel(model.priceList, model.settlementList))
            }
        }
    }

}
