/*
 * Renders the DividerItem rows that the presenter places between the current courier and the other
 * couriers; its holder only inflates the divider layout and binds no data, so initView and setData
 * stay empty.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.binder

import android.view.View
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import app.order.keys.DividerItem
import app.order.keys.ListItem

class CourierItemDividerBinder : BaseBinder<ListItem?>() {

    override fun bindDataType(): Class<out ListItem?> {
        return DividerItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return CourierItemHolder()
    }

    /**
     * This nested holder shares its name with the one in CourierItemBinder but is a separate
     * class.
     */
    class CourierItemHolder : BaseHolder<DividerItem>() {

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_courier_divider
        }

        override fun initView(itemView: View?) {

        }

        override fun setData(item: DividerItem) {

        }
    }
}
