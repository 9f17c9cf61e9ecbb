/*
 * Binds a checklist switch row for OrderChecklistSwitchModel items. setData sets the switch state
 * and its matching description from the model. It then installs a listener that forwards user
 * toggles to the model's callback and refreshes the description. Each bind also registers the
 * row's container as a guide-highlight target.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.view.View
import android.widget.LinearLayout
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import app.order.keys.OrderChecklistSwitchModel
import app.order.keys.OrderKey

class OrderChecklistSwitchItem : BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderChecklistSwitchModel> {
        return OrderChecklistSwitchModel::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }

    companion object {
        class Holder : BaseHolder<OrderChecklistSwitchModel>() {

            private lateinit var llContainer: LinearLayout
            private lateinit var rsChecklist: RFSwitch
            private lateinit var rtvDesc: RFTextView

            /**
             * The description depends only on the checked state, so it has to be called after
             * every state change to stay in sync with the switch.
             */
            private fun updateDesc(isChecked: Boolean) {
                rtvDesc.setText(if (isChecked) R.string.FoodB_Checklist_ieJa_gvmk else R.string.FoodB_Checklist_mFdV_XHdy)
            }

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_checklist_switch
            }

            override fun initView(itemView: View) {
                rsChecklist = itemView.findViewById(R.id.merchant_rs_checklist)
                rtvDesc = itemView.findViewById(R.id.merchant_rtv_desc)
                llContainer = itemView.findViewById(R.id.merchant_ll_container)
            }

            override fun setData(item: OrderChecklistSwitchModel) {
                // The listener is cleared before isChecked is assigned, so setting the state from
                // the model does not fire the callback of a row this holder showed earlier.
                rsChecklist.setOnCheckedChangeListener(null)
                rsChecklist.isChecked = item.isChecked
                updateDesc(rsChecklist.isChecked)

                rsChecklist.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.onCheckedChangeListener.onCheckedChanged(buttonView, isChecked)
                    updateDesc(isChecked)
                }
                // The lambda is stored under the "checkList1" key, so the container's rect is
                // computed when the guide requests it rather than at bind time. Every bind
                // registers again under that same key.
                GuideHighlightManager.registerGuideRect("checkList1") {
                    GuideHighlightManager.calculateViewRect(llContainer)
                }
            }
        }
    }
}
