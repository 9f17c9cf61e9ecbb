/*
 * Supplies a fixed divider row for OrderDividerModel2 items. The holder only inflates its layout,
 * and initView and setData do nothing, so every divider looks the same whatever the model holds.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import app.order.keys.OrderDividerModel2
import app.order.keys.OrderKey

@SuppressLint("ConstantName")
class OrderDividerItem2 : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderKey> {
        return OrderDividerModel2::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }

    companion object {
        class Holder : BaseHolder<OrderDividerModel2>() {

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_divider_2
            }

            /**
             * No child views are looked up because nothing in this layout changes per item.
             */
            override fun initView(itemView: View) {

            }

            override fun setData(item: OrderDividerModel2) {

            }
        }
    }
}
