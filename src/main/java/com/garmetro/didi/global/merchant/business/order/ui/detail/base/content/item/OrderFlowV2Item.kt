/*
 * Draws an order timeline card with a title, a collapse toggle and an OrderFlow2ViewContainer.
 * setData first renders everything from the item's stored collapsed flag through setDefaultView.
 * It then attaches a click handler that flips that flag on the item and calls resetCollapse to
 * update the text, divider, timeline and an animated arrow. Because the flag lives on
 * OrderFlowItemData, a later bind of the same item redraws the state the user left it in. Label
 * and icon colours switch on AppUtils.isSupported().
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.flow_v2.OrderFlow2ViewContainer

import app.order.keys.OrderFlowItemData
import app.order.keys.OrderKey

class OrderFlowV2Item : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<OrderFlowItemData>? {
        return OrderFlowItemData::class.java
    }

    override fun createItemHolder(): BaseHolder<OrderFlowItemData>? {
        return Holder()
    }

    class Holder : BaseHolder<OrderFlowItemData>() {
        lateinit var mTvTitle: GOTextView
        lateinit var mTvCollapse: GOTextView
        lateinit var mIvCollapse: GOIconView
        lateinit var mGroupCollapse: View
        lateinit var timelineView: OrderFlow2ViewContainer
        lateinit var diverLine: View

        override fun getLayoutId(): Int {
            return R.layout.merchant_component_order_flow_v2
        }

        override fun initView(itemView: View) {
            mTvTitle = itemView.findViewById(R.id.tv_title)
            mTvCollapse = itemView.findViewById(R.id.tv_collapse)
            mIvCollapse = itemView.findViewById(R.id.iv_collapse)
            mGroupCollapse = itemView.findViewById(R.id.group_collapse)
            timelineView = itemView.findViewById(R.id.order_flow2)
            diverLine = itemView.findViewById(R.id.divider_line)
        }

        /**
         * Defaults are drawn before the listener is attached. If getFlowInfo() is null, the title
         * is not set and no listener is attached in this call.
         */
        override fun setData(item: OrderFlowItemData) {
            setDefaultView(item)
            item.getFlowInfo()?.also {
                mTvTitle.setText(it.title)
                // The new state is written to the item first and resetCollapse reads it back, so
                // the view and the data agree after each tap.
                mGroupCollapse.setOnClickListener {
                    item.setCollapsed(!item.isCollapsed())
                    resetCollapse(item.isCollapsed())
                }
            }
        }

        fun setDefaultView(item: OrderFlowItemData) {
            // The arrow is at 180 degrees when collapsed and 0 when expanded. These are the same
            // targets resetCollapse animates to, so a fresh bind and a finished toggle show the
            // arrow at the same angle.
            val rotation = if (item.isCollapsed()) 180F else 0F
            mIvCollapse.rotation = rotation
            mTvCollapse.text = mTvCollapse.context.getString(
                if (item.isCollapsed()) R.string.FoodB_timeline_siPc_SVYs else R.string.FoodB_timeline_NeFs_SmwK
            )
            // Timeline nodes, orientation and the collapse controls are updated only when both the
            // flow info and its node list are non-null.
            item.getFlowInfo()?.apply {
                orderFlowV2NodeEntityList?.also {
                    timelineView.setFlowNodes(it, item.isCollapsed(), item.getFlowStyle())
                    // Passes 1 when isEstimatePrice() is false and 0 when it is true.
                    timelineView.setFlowOrientation(if (!item.isEstimatePrice()) 1 else 0)
                    hideCollapse(item)
                }
            }

            // Label and icon always get the same colour: the secondary content alias when
            // supported, and the primary one otherwise.
            if (AppUtils.isSupported()) {
                mTvCollapse.setTextColor(
                    mTvCollapse.getContext()
                        .getColor(com.didi.go_design.R.color.go_alias_color_content_secondary)
                )
                mIvCollapse.setTextColor(
                    mIvCollapse.getContext()
                        .getColor(com.didi.go_design.R.color.go_alias_color_content_secondary)
                )
            } else {
                mTvCollapse.setTextColor(
                    mTvCollapse.getContext()
                        .getColor(com.didi.go_design.R.color.go_alias_color_content_primary)
                )
                mIvCollapse.setTextColor(
                    mIvCollapse.getContext()
                        .getColor(com.didi.go_design.R.color.go_alias_color_content_primary)
                )

            }
        }

        /**
         * Within this method diverLine is only ever made visible. That happens on collapse, or on
         * any toggle when AppUtils.isSupported() is true.
         */
        fun resetCollapse(isCollapse: Boolean) {
            val rotation: Float
            if (isCollapse) {
                rotation = 180F
                mTvCollapse.text = mTvCollapse.context.getString(R.string.FoodB_timeline_siPc_SVYs)
                diverLine.visibility = View.VISIBLE
            } else {
                rotation = 0F
                mTvCollapse.text = mTvCollapse.context.getString(R.string.FoodB_timeline_NeFs_SmwK)
            }
            timelineView.setCollapsed(isCollapse)
            if (AppUtils.isSupported()) {
                diverLine.visibility = View.VISIBLE
            }
            // Animates the arrow from its current rotation to the target over 300 ms, easing in
            // and out.
            mIvCollapse.animate()
                .rotation(rotation).setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300).start()

        }

        /**
         * This runs only from setDefaultView's node-list branch. When isCollapsible() is false,
         * disabling the group stops its click listener from firing, so the collapsed flag cannot
         * be toggled, and the label and icon are hidden to match.
         */
        private fun hideCollapse(item: OrderFlowItemData) {
            if (item.isCollapsible()) {
                mTvCollapse.visibility = View.VISIBLE
                mIvCollapse.visibility = View.VISIBLE
                mGroupCollapse.isEnabled = true
            } else {
                mTvCollapse.visibility = View.GONE
                mIvCollapse.visibility = View.GONE
                mGroupCollapse.isEnabled = false
            }
        }
    }
}
