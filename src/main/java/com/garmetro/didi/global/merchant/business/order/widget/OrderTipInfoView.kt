/*
 * Builds a vertical list of rows, one for each PriceItem in an OrderItemsKey. Each call to setData
 * clears the children and inflates a fresh row for every item. Each row gets the item's text as a
 * bold amount and its title in two title views, and ChannelSwitch leaves exactly one of the two
 * visible.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.PriceItem
import app.order.keys.OrderItemsKey

class OrderTipInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
    fun setData(entity: OrderItemsKey?) {
        // A null entity or null items returns before removeAllViews, so the old rows stay. An
        // empty list clears all rows.
        val items = entity?.items ?: return
        removeAllViews()
        for (item in items) {
            addView(createTipItem(item))
        }
    }

    fun createTipItem(item: PriceItem): View {
        // Passing attachToRoot false makes inflate return the row itself, which setData then adds.
        // With true, the row would be attached at once and this layout would be returned instead.
        val view = LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_tip_info_item, this,
            false)
        val titleView = view.findViewById<TextView>(R.id.merchant_tv_order_tip_title_app)
        val titleViewPad = view.findViewById<TextView>(R.id.merchant_tv_order_tip_title_pad)
        val contentView = view.findViewById<RFTextView>(R.id.merchant_tv_order_tip_amount)
        contentView.setTypeface(Typeface.BOLD)
        contentView.text = item.text
        titleView.text = item.title
        titleViewPad.text = item.title
        // Both titles are already filled in, so the switch only toggles which one is visible.
        ChannelSwitch.selectByAppFlag(
            null,
            {
                titleView.visibility = View.GONE
                titleViewPad.visibility = View.VISIBLE
               },
            {
                titleView.visibility = View.VISIBLE
                titleViewPad.visibility = View.GONE
            })

        return view
    }
}
