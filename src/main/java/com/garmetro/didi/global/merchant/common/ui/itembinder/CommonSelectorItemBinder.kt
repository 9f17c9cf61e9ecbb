/*
 * Binds CommonSelectorModel rows onto an RFSelectorButton. selectType goes to the base binder and
 * also picks the row layout. onBind writes title, tips, checked and enabled state, with the
 * listener detached while it does so. It then reattaches the listener, which forwards user changes
 * to setChecked.
 */
package com.garmetro.didi.global.merchant.common.ui.itembinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.rfusion.widget.selector.RFSelectorButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.selector.SelectorItemBinder

@SuppressLint("ConstantName")
class CommonSelectorItemBinder(
    adapter: NovaRecyclerAdapter,
    val selectType: Int = 1
) : SelectorItemBinder<CommonSelectorModel<*>>(adapter, selectType) {

    companion object {
        private const val TAG = "CommonSelectorItemBinder"
    }

    class ActionViewHolder(
        itemView: View
    ) : SelectorItemBinder.ViewHolder<CommonSelectorModel<*>>(
        itemView
    ) {
        private val mRfSelector: RFSelectorButton =
            findViewById(R.id.merchant_rfsb_selector)

        override fun onBind(value: CommonSelectorModel<*>, isChecked: Boolean) {
            mRfSelector.title = value.title
            mRfSelector.setOnCheckedChangeListener(null)
            // Tips show only while the row is checked; unchecked rows get an empty string.
            mRfSelector.tips = if (isChecked) value.tips else ""
            mRfSelector.isChecked = isChecked
            mRfSelector.isEnabled = value.enable
            mRfSelector.setOnCheckedChangeListener { _, isChecked ->
                setChecked(isChecked)
            }
        }
    }

    override fun create(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SelectorItemBinder.ViewHolder<CommonSelectorModel<*>> {
        // Only selectType 1 gets the single-selector layout; any other value, such as 2, inflates
        // the multi-selector layout.
        val view = inflater.inflate(
            if (selectType == 1) R.layout.merchant_item_action_single_selector else R.layout.merchant_item_action_multi_selector,
            parent, false
        )
        return ActionViewHolder(view)
    }
}
