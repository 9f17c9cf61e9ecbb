/*
 * Renders the CourierItem rows of the courier list. The binder registers for CourierItem and gives
 * every holder the page's presenter, so the select button can call assignCourier with that row's
 * riderId. setData picks one of three looks: the current courier shows a status text and no
 * button, an active courier shows the button and no status, an inactive courier shows a status
 * text, no button and grey colors. Each style sets the icon and all three text colors, so a holder
 * bound to a new row keeps no colors from its last row.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.binder

import android.view.View
import android.widget.ImageView
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.DispatchCourierPresenter
import app.order.keys.CourierItem
import app.order.keys.ListItem
import viewutils.setTextColorRes

class CourierItemBinder(val presenter: DispatchCourierPresenter) : BaseBinder<ListItem?>() {

    override fun bindDataType(): Class<out ListItem?> {
        return CourierItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return CourierItemHolder(presenter)
    }

    class CourierItemHolder(val presenter: DispatchCourierPresenter) : BaseHolder<CourierItem>() {

        private lateinit var ivCourier: ImageView
        private lateinit var tvName: GOTextView
        private lateinit var tvPhone: GOTextView
        private lateinit var btnSelect: GOButton
        private lateinit var tvStatus: GOTextView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_courier
        }

        override fun initView(itemView: View) {
            ivCourier = itemView.findViewById(R.id.merchant_iv_courier)
            tvName = itemView.findViewById(R.id.merchant_tv_name)
            tvPhone = itemView.findViewById(R.id.merchant_tv_phone)
            btnSelect = itemView.findViewById(R.id.merchant_btn_select)
            tvStatus = itemView.findViewById(R.id.merchant_tv_status)
        }

        override fun setData(item: CourierItem) {
            // A row without a courier skips all binding.
            val data = item.courier ?: return
            tvName.text = data.name
            tvPhone.text = data.phone
            if (item.isCurrent) {
                // The currently assigned courier cannot be selected again
                tvStatus.text = mItemView.context.getString(R.string.FoodB_MerchantTransaction_RQgg_kJmP)
                tvStatus.visibility = View.VISIBLE
                btnSelect.visibility = View.GONE
                setOnlineStyle()
            } else {
                tvStatus.text = mItemView.context.getString(R.string.FoodB_0716_UWRE_lKwJ)
                // Example: an active courier gets status GONE, button VISIBLE and the online
                // style; an inactive one gets status VISIBLE with this text, button GONE and the
                // offline style.
                tvStatus.visibility = if (data.isActive()) View.GONE else View.VISIBLE
                btnSelect.visibility = if (data.isActive()) View.VISIBLE else View.GONE
                if (data.isActive()) {
                    setOnlineStyle()
                } else {
                    setOfflineStyle()
                }
            }
            // The listener is set on every row, but the current courier's button is hidden, so
            // only other couriers can be picked.
            btnSelect.setOnClickListener {
                presenter.assignCourier(data.riderId)
            }
        }

        private fun setOnlineStyle() {
            ivCourier.setImageResource(R.drawable.merchant_ic_courier_online)
            tvName.setTextColorRes(com.didi.go_design.R.color.go_alias_color_content_primary)
            tvPhone.setTextColorRes(com.didi.go_design.R.color.go_alias_color_content_secondary)
            tvStatus.setTextColorRes(com.didi.go_design.R.color.go_alias_color_content_primary)
        }

        private fun setOfflineStyle() {
            ivCourier.setImageResource(R.drawable.merchant_ic_courier_offline)
            tvName.setTextColorRes(com.didi.go_design.R.color.go_alias_color_content_disabled)
            tvPhone.setTextColorRes(com.didi.go_design.R.color.go_alias_color_content_disabled)
            tvStatus.setTextColorRes(com.didi.go_design.R.color.go_alias_color_content_disabled)
        }
    }
}
