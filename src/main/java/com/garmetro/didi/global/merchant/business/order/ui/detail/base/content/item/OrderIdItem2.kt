/*
 * Binds OrderDefaultItem entries to a row that shows the formatted order id and a divider. On each
 * bind, setData sets the text, makes it selectable outside the test environment, and passes two
 * styling lambdas to ChannelSwitch.selectByAppFlag. The first lambda also sets the divider from
 * the order's extra text, and the second leaves the divider untouched.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.utils.ResourceUtils
import app.order.keys.OrderDefaultItem
import app.order.keys.OrderKey

@SuppressLint("ConstantName")
class OrderIdItem2 : BaseBinder<OrderKey>() {

    override fun bindDataType(): Class<out OrderKey> {
        return OrderDefaultItem::class.java
    }

    /**
     * Each call returns a new Holder, and no state is shared between holders.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }

    companion object {

        /**
         * The Holder is nested in the companion object, and its two view fields are assigned in
         * initView before setData uses them.
         */
        @SuppressLint("MemberName")
        class Holder : BaseHolder<OrderDefaultItem>() {
            private lateinit var tvOrderId: TextView
            private lateinit var mViewDivider: View

            override fun getLayoutId() = com.garmetro.didi.global.merchant.R.layout.merchant_item_order_id_2

            override fun initView(view: View) {
                tvOrderId = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_order_id)
                mViewDivider = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_view_divider)
            }

            override fun setData(data: OrderDefaultItem) {
                // The order id is put into the merchant_order_id_format string resource.
                tvOrderId.text =
                    tvOrderId.context.getString(com.garmetro.didi.global.merchant.R.string.merchant_order_id_format, data.orderId)
                // The dimension is converted to Int with toInt, which drops the fraction, so 12.7
                // becomes 12.
                val padding =
                    ResourceUtils.getDimension(tvOrderId.context, 2131169613)
                        .toInt()
                if (!AppUtils.isTestEnvironment()) {
                    //支持长按复制订单号
                    tvOrderId.setTextIsSelectable(true)
                }
                // Both lambdas return null to match the Any? result type.
                ChannelSwitch.selectByAppFlag<Any?, Any?>(null, {
                    // The divider shows only when the order's extraText is empty.
                    mViewDivider.visibility =
                        if (TextUtils.isEmpty(data.order.extraText)) View.VISIBLE else View.GONE
                    tvOrderId.setTextColor(
                        ResourceUtils.getColor(
                            tvOrderId.context,
                            R.color.merchant_color_999999
                        )
                    )
                    // In this style the top padding is 0 and the dimension is used as bottom
                    // padding only. Left and right padding are kept.
                    tvOrderId.setPadding(
                        tvOrderId.paddingLeft,
                        0,
                        tvOrderId.paddingRight,
                        padding
                    )
                    null
                }, {
                    // This style never sets mViewDivider, so the divider keeps whatever visibility
                    // it had from the layout or an earlier bind.
                    tvOrderId.setTextColor(
                        ResourceUtils.getColor(
                            tvOrderId.context,
                            R.color.merchant_color_666666
                        )
                    )
                    // In this style the same dimension is used for both top and bottom padding.
                    tvOrderId.setPadding(
                        tvOrderId.paddingLeft,
                        padding,
                        tvOrderId.paddingRight,
                        padding
                    )
                    null
                })
            }
        }
    }

}
