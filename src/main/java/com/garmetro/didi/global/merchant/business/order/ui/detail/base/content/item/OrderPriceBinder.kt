/*
 * Binds OrderPriceItem entries of an OrderKey list to a fee row that contains two alternative fee
 * views, only one of which is shown for a given order. The binder reports which data type it
 * handles and creates a Holder; the Holder inflates the layout, looks up both views in initView
 * and picks one in setData. setData reads the lateinit view fields, so initView must have run
 * first or Kotlin throws UninitializedPropertyAccessException.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View
import app.order.keys.OrderKey
import app.order.keys.OrderPriceItem
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView2
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView3

class OrderPriceBinder : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderKey> {
        return OrderPriceItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }



    @SuppressLint("ParameterName")
    class Holder : BaseHolder<OrderPriceItem>() {

        /**
         * Both views are looked up once per holder and reused for every item bound to it; the one
         * not used for the current order is hidden rather than removed.
         */
        private lateinit var mOrderFeeView2: OrderFeeView2
        private lateinit var mOrderFeeView3: OrderFeeView3
        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_refund_fee
        }

        override fun initView(itemView: View) {
            mOrderFeeView2 = itemView.findViewById(R.id.merchant_custom_after_sale_fee_2)
            mOrderFeeView3 = itemView.findViewById(R.id.merchant_custom_after_sale_fee_3)
        }

        override fun setData(model: OrderPriceItem) {
            val order = model.order
            // The settlement flag alone selects the view. Settled orders show OrderFeeView3 via
            // setData, and unsettled ones show OrderFeeView2 via bind. Both models are built from
            // the same info and settle price lists. Each branch sets both visibilities, so a
            // recycled holder never shows two fee blocks at once.
            val isSplitFee = order.isSettled

            if (isSplitFee){
                mOrderFeeView2.visibility = View.GONE
                mOrderFeeView3.visibility = View.VISIBLE
                mOrderFeeView3.setData(OrderFeeView3.Companion.OrderFeeModel(model.infoPriceList, model.settlePriceList))
            }else {
                mOrderFeeView2.visibility = View.VISIBLE
                mOrderFeeView3.visibility = View.GONE
                mOrderFeeView2.bind(OrderFeeView2.Companion.OrderFeeModel(model.infoPriceList, model.settlePriceList))
            }
        }


    }

}
