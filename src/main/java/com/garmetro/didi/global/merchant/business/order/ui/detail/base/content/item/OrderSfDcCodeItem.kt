/*
 * Shows the dcCode of an OrderSfDcCodeModel next to an info icon. Clicking the icon builds a
 * MerchantGlobalTips with a localized string and calls dismiss anchored on that icon. Both views
 * are nullable fields filled in initView. If itemView or either view is missing, the later safe
 * calls quietly do nothing.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.view.View
import app.order.keys.OrderSfDcCodeModel
import app.order.keys.OrderKey
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips

class OrderSfDcCodeItem : BaseBinder<OrderKey>() {

    override fun bindDataType(): Class<out OrderKey>? {
        return OrderSfDcCodeModel::class.java
    }

    override fun createItemHolder(): BaseHolder<*>?{
        return Holder()
    }

    class Holder : BaseHolder<OrderSfDcCodeModel>() {
        private var tvSfDcCode: GOTextView? = null
        private var iconTip: GOIconView? = null

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_sf_dc_code
        }

        override fun initView(itemView: View?) {
            tvSfDcCode = itemView?.findViewById(R.id.merchant_tv_sf_dc_code)
            iconTip = itemView?.findViewById(R.id.merchant_icon_sf_dc_code_tips)
            // The listener is only attached when the icon was found. It reads the field with `!!`
            // at click time, relying on the field still being non-null then.
            iconTip?.setOnClickListener {
                MerchantGlobalTips.Builder()
                    .setText(iconTip!!.context.getString(R.string.FoodB_DCcode_IdNS_MAzB))
                    .build()
                    .dismiss(iconTip!!)
            }
        }

        override fun setData(item: OrderSfDcCodeModel?) {
            // A null item or a null dcCode sets the text to null, which an Android TextView shows
            // as empty, clearing any code left from an earlier bind.
            tvSfDcCode?.text = item?.dcCode
        }

    }

}
