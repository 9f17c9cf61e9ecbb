/*
 * Shows a single line of text as a title row in the same list. create inflates the title layout,
 * and bind copies OrderTextModel.text into the row's title view.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderTextModel

class BlockRiderTitleItemBinder : ItemBinder<OrderTextModel, BlockRiderTitleItemBinder.ViewHolder>() {

    /**
     * A null holder makes this do nothing, and a null item sets the title text to null.
     */
    override fun bind(holder: ViewHolder?, item: OrderTextModel?) {
        holder?.rftvTitle?.text = item?.text
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.merchant_item_block_rider_title, parent, false)
        return ViewHolder(view)
    }

    override fun bindDataType(): Class<OrderTextModel> {
        return OrderTextModel::class.java
    }

    inner class ViewHolder(itemView: View) : ItemViewHolder<OrderTextModel>(itemView) {

        /**
         * Kept public so that the outer binder's bind can set the text directly.
         */
        val rftvTitle: RFTextView = itemView.findViewById(R.id.merchant_custom_rftv_title)

    }

}
