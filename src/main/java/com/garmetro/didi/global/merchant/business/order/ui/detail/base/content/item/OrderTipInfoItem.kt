/*
 * Binds an OrderItemsKey to the order tip section. initView looks up a pad title, an app title and
 * an OrderTipInfoView. setData writes the same title to both text views, passes the whole model to
 * the tip view, and then lets ChannelSwitch show one title and hide the other.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderTipInfoView
import app.order.keys.OrderItemsKey
import app.order.keys.OrderKey

class OrderTipInfoItem : BaseBinder<OrderKey>() {

    override fun bindDataType(): Class<out OrderKey> {
        return OrderItemsKey::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }

    @SuppressLint("ParameterName")
    class Holder : BaseHolder<OrderItemsKey>() {

        /**
         * All three views stay null until initView runs. Every use in setData goes through ?., so
         * a missing view is skipped.
         */
        var mTvTipRemindPad: TextView? = null
        var mTvTipRemindApp: TextView? = null
        var mTipInfoView: OrderTipInfoView? = null

        override fun getLayoutId(): Int = R.layout.merchant_item_order_tip_info

        override fun initView(itemView: View) {
            mTvTipRemindPad = itemView.findViewById(R.id.merchant_tv_order_tip_remind_pad)
            mTvTipRemindApp = itemView.findViewById(R.id.merchant_tv_order_tip_remind_app)
            mTipInfoView = itemView.findViewById(R.id.merchant_custom_tip_info)
        }

        override fun setData(model: OrderItemsKey) {
            // Both titles get the text whichever branch runs, so the one made visible below always
            // shows the current title.
            mTvTipRemindApp?.text = model.title
            mTvTipRemindPad?.text = model.title
            mTipInfoView?.setData(model)
            // pad 与 app 的 tipReminder 分支渲染
            ChannelSwitch.selectByAppFlag(null,
                {//pad有
                    mTvTipRemindPad?.visibility = View.VISIBLE
                    mTvTipRemindApp?.visibility = View.GONE
                },
                {
                    mTvTipRemindPad?.visibility = View.GONE
                    mTvTipRemindApp?.visibility = View.VISIBLE
                })
        }
    }
}
