/*
 * Binds single-choice rows drawn with an RFRadio, and passes selector type 1 to the base binder.
 * Each holder gets the binder's isShowTips when create builds it. onBind detaches the check
 * listener, sets title, tips, checked and enabled state, and then reattaches the listener so user
 * taps reach setChecked.
 */
package com.garmetro.didi.global.merchant.common.ui.itembinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.rfusion.widget.selector.RFRadio
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.selector.SelectorItemBinder

@SuppressLint("ConstantName")
class CommonSingleSelectorItemBinder(
    adapter: NovaRecyclerAdapter,
    var isShowTips: Boolean? = null
) : SelectorItemBinder<CommonSingleSelectorModel>(adapter, 1) {

    companion object {
        private const val TAG = "ActionSingleSelectorItemBinder"
    }

    class ActionViewHolder(itemView: View, var isShowTips: Boolean? = null) :
        SelectorItemBinder.ViewHolder<CommonSingleSelectorModel>(itemView) {
        private val mRrRadio: RFRadio = findViewById(R.id.merchant_rfsb_selector)

        /**
         * Binding writes isChecked while no listener is attached, so rebinding a recycled row does
         * not call setChecked.
         */
        override fun onBind(value: CommonSingleSelectorModel, isChecked: Boolean) {
            mRrRadio.title = value.title
            mRrRadio.setOnCheckedChangeListener(null)

            // A true isShowTips shows the tips on every row; false and null behave the same,
            // showing tips only on the checked row.
            if (isShowTips != null) {
                if (isShowTips!!) {
                    mRrRadio.tips = value.tips
                } else {
                    mRrRadio.tips = if (isChecked) value.tips else ""
                }
            } else {
                mRrRadio.tips = if (isChecked) value.tips else ""
            }

            mRrRadio.isChecked = isChecked
            // Rows whose model has checkable false are disabled.
            mRrRadio.isEnabled = value.checkable
            mRrRadio.setOnCheckedChangeListener { _, isChecked ->
                setChecked(isChecked)
            }
        }
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): SelectorItemBinder.ViewHolder<CommonSingleSelectorModel> {
        val view =
            inflater.inflate(R.layout.merchant_item_action_single_selector, parent, false)
        // isShowTips is copied into the holder here, so later changes to the binder's field do not
        // reach holders that already exist.
        return ActionViewHolder(view, isShowTips)
    }
}
