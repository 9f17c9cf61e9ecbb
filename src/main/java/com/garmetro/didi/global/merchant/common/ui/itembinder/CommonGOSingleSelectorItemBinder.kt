/*
 * Binds single-choice rows drawn with a GORadio, and passes selector type 1 to the base binder.
 * create inflates the row and hands the binder's current isShowTips to each new holder, so
 * changing isShowTips later only affects holders created afterwards. onBind fills the label,
 * padding, secondary label, checked and enabled state, then routes user taps to setChecked.
 */
package com.garmetro.didi.global.merchant.common.ui.itembinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.utils.ResourceHelper
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.go_design.widget.selector.GORadio
import com.didi.go_design.widget.selector.GOSelectorButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.selector.SelectorItemBinder
import ui.extensions.setPaddingAll

@SuppressLint("ConstantName")
class CommonGOSingleSelectorItemBinder(
    adapter: NovaRecyclerAdapter,
    var isShowTips: Boolean? = null
) : SelectorItemBinder<CommonSingleSelectorModel>(adapter, 1) {

    companion object {
        private const val TAG = "GOActionSingleSelectorItemBinder"
    }

    class ActionViewHolder(itemView: View, var isShowTips: Boolean? = null) :
        SelectorItemBinder.ViewHolder<CommonSingleSelectorModel>(itemView) {
        private val goRadio: GORadio = findViewById(R.id.merchant_gosb_selector)

        override fun onBind(value: CommonSingleSelectorModel, isChecked: Boolean) {
            goRadio.setLabel(value.title)
            goRadio.setPaddingAll(
                ResourceHelper.getDimensionSafe(itemView.context, com.didi.global.merchant.R.dimen.merchant_pad_24_app_40_px).toInt(),
                ResourceHelper.getDimensionSafe(itemView.context, com.didi.go_design.R.dimen.go_dimen_32).toInt()
            )

            // The listener is detached first so that assigning isChecked below on a recycled row
            // does not call setChecked for a state that came from binding rather than from the
            // user.
            goRadio.setOnCheckedChangeListener(null)
            if (isShowTips != null) { //设置全局默认显示隐藏
                if (isShowTips!!) {
                    goRadio.setSecondaryLabel(value.tips)
                } else {
                    // When isShowTips is false or null, the tips appear only on the checked row; a
                    // true value shows them on every row.
                    goRadio.setSecondaryLabel(if (isChecked) value.tips else "")
                }
            } else {
                goRadio.setSecondaryLabel(if (isChecked) value.tips else "")
            }
            goRadio.isChecked = isChecked
            // Rows whose model has checkable false are disabled.
            goRadio.isEnabled = value.checkable
            goRadio.setOnCheckedChangeListener(object :GOSelectorButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: GOSelectorButton, isChecked: Boolean) {
                    setChecked(isChecked)
                }
            })
        }
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): SelectorItemBinder.ViewHolder<CommonSingleSelectorModel> {
        val view =
            inflater.inflate(R.layout.merchant_item_action_single_selector_go, parent, false)
        // The holder keeps its own copy of isShowTips, taken when it is created.
        return ActionViewHolder(view, isShowTips)
    }
}
