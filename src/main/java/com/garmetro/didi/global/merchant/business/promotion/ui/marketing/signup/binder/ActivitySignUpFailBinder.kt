/*
 * Renders plain String items as list rows: create inflates the row layout, and bind passes each
 * non-null string to setData, which shows it in the reason text view.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class ActivitySignUpFailBinder :
    ItemBinder<String, ActivitySignUpFailBinder.ViewHolder>() {
    /**
     * Null items or holders are skipped, leaving the row's previous text.
     */
    override fun bind(viewHolder: ViewHolder?, data: String?) {
        if (data != null && viewHolder != null) {
            viewHolder.setData(data)
        }
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(
            inflater?.inflate(R.layout.merchant_item_activity_sign_up_fail, parent, false)
        )
    }

    override fun bindDataType(): Class<String> {
        return String::class.java
    }

    /**
     * With a null itemView the text view stays unset and setData would throw.
     */
    class ViewHolder(itemView: View?) : ItemViewHolder<String>(itemView) {

        private lateinit var rtvReason: RFTextView

        init {
            itemView?.let {
                rtvReason = itemView.findViewById(R.id.merchant_custom_rftv_reason)
            }
        }

        fun setData(data: String) {
            rtvReason.text = data
        }

    }
}
