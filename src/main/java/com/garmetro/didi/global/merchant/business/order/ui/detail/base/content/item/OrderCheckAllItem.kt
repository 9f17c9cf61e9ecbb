/*
 * Binds the check-all button row for OrderCheckAllModel items. The holder finds the button once in
 * initView. setData then picks the label from the model's all-checked flag and wires a click that
 * asks the model's callback to flip that flag.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.view.View
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R
import app.order.keys.OrderCheckAllModel
import app.order.keys.OrderKey

class OrderCheckAllItem : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderCheckAllModel> {
        return OrderCheckAllModel::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }

    companion object {
        class Holder : BaseHolder<OrderCheckAllModel>() {
            private lateinit var rgbCheckAll: RFGhostButton

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_check_all
            }

            override fun initView(itemView: View) {
                rgbCheckAll = itemView.findViewById(R.id.merchant_rgb_check_all)
            }

            override fun setData(item: OrderCheckAllModel) {
                rgbCheckAll.text = rgbCheckAll.context.resources.getString(
                    if (item.isAllChecked) R.string.FoodB_2_LscW_jSWx else R.string.FoodB_Checklist_kpWq_tfwd
                )
                // The click sends the negation of the flag captured at bind time. For example, a
                // row bound with isAllChecked true sends false. The label changes only when the
                // row is bound again with new data.
                rgbCheckAll.setOnClickListener {
                    item.onCheckAllChange.invoke(!item.isAllChecked)
                }
            }
        }
    }
}
