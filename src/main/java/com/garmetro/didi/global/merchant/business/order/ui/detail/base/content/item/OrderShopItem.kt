/*
 * Binds an OrderLabelKey to an order-detail list row that shows its label in one text view.
 * initView finds the text view and sets the whole row's visibility once through ChannelSwitch, and
 * setData only changes the text.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.view.View
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import app.order.keys.OrderKey
import app.order.keys.OrderLabelKey

class OrderShopItem : BaseBinder<OrderKey>() {
    override fun createItemHolder(): Holder {
        return Holder()
    }

    override fun bindDataType(): Class<OrderLabelKey> {
        return OrderLabelKey::class.java
    }

    class Holder : BaseHolder<OrderLabelKey>() {
        private var rtvShopName: RFTextView? = null

        override fun getLayoutId(): Int = R.layout.merchant_item_order_shop

        override fun initView(itemView: View?) {
            // itemView is nullable here, so a null view leaves rtvShopName null and later setData
            // calls change nothing.
            rtvShopName = itemView?.findViewById(R.id.merchant_custom_rtv_shop_name)
            // 按端切换整项的显示：第一个分支隐藏，第二个分支显示
            ChannelSwitch.selectByAppFlag(null,
                {
                    itemView?.visibility = View.GONE
                },
                {
                    itemView?.visibility = View.VISIBLE
                })
        }

        override fun setData(item: OrderLabelKey?) {
            // A null item sets the text to null. Visibility is not touched here, so a reused
            // holder keeps whatever initView chose.
            rtvShopName?.text = item?.label
        }
    }
}
