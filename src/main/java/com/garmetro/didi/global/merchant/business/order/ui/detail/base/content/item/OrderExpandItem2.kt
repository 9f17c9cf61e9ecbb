/*
 * Renders an expand/collapse toggle row in a list. The binder claims ExpandItemData items and
 * creates a Holder. The Holder inflates its layout, caches the OrderExpandView2 in initView and
 * pushes state into it on each setData. The expanded state is the inverse of the item's
 * isCollapsed(). The click callback reapplies the bottom padding for the new state before
 * forwarding that state to the item's own listener, so the padding follows the toggle without a
 * rebind.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View

import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderExpandView2

import app.order.keys.ExpandItemData
import app.order.keys.OrderKey

import logging.Logger

@SuppressLint("ConstantName")
class OrderExpandItem2 : BaseBinder<OrderKey>() {
    companion object {
        const val TAG = "OrderExpandItem2"

        class Holder : BaseHolder<ExpandItemData>() {
            @SuppressLint("MemberName")
            private lateinit var oevArrow: OrderExpandView2

            private val mLogger = Logger.getLogger(TAG)

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_expand_2
            }

            override fun initView(itemView: View) {
                oevArrow = findViewById(R.id.merchant_custom_oev_arrow) as OrderExpandView2
            }

            /**
             * Only the bottom padding changes, and the other three sides are read back from the
             * view and kept. Expanded rows get zero bottom padding and collapsed rows get the
             * dimension value.
             */
            private fun setArrowPadding(isExpand: Boolean) {
                // bottom padding only while collapsed, taken from a dimension resource
                val paddingBottom = if (isExpand) 0
                else ResourceUtils.getDimension2(mItemView.context, 2131169613).toInt()
                oevArrow.setPadding(
                    oevArrow.paddingLeft,
                    oevArrow.paddingTop,
                    oevArrow.paddingRight,
                    paddingBottom
                )
            }

            override fun setData(item: ExpandItemData) {
                val isExpand = !item.isCollapsed()
                oevArrow.setExpand(isExpand)
                setArrowPadding(isExpand)
                oevArrow.setExpandName(item.getExpandName())
                // The Boolean passed in is used as the new expanded state: the padding is updated
                // first, then the item's listener receives the same value.
                oevArrow.setClickBack {
                    setArrowPadding(it)
                    item.getClickListener().onClick(it)
                }
                mLogger.log("setData:" + isExpand)
            }
        }
    }

    override fun bindDataType(): Class<out OrderKey> = ExpandItemData::class.java

    override fun createItemHolder(): BaseHolder<*> {
        return Companion.Holder()
    }
}
