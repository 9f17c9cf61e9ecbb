/*
 * Implements a checkbox on top of RFIconView that shows its state as text. Each setChecked swaps
 * the displayed string between two resources and copies the state into isSelected. A click toggles
 * the state. Every setChecked call notifies the optional listener, including the one made in init
 * and calls that keep the same value.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import com.didi.rfusion.R
import com.didi.rfusion.widget.RFIconView

/**
 * CheckBox Check UI
 *
 */
class MerchantCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): RFIconView(context, attrs), Checkable {
    private var checked = false

    var listener: MerchantCheckedListener? = null

    init {
        setTextColor(context.resources.getColorStateList(R.color.rf_selector_selector_check_box))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.rf_btn_compound_choice_size))
        // Goes through setChecked so the unchecked text is shown from the start. The listener is
        // still null here, so nothing is notified.
        isChecked = false
        gravity = Gravity.CENTER
        setOnClickListener { toggleOnClick(this, it) }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        updateText()
        listener?.onCheckedChanged(this, isChecked)
        // Keeping isSelected equal to checked lets state-based resources, such as the text color
        // list set in init, react to it.
        isSelected = this.checked
    }

    fun setOnCheckedChangeListener(listener: MerchantCheckedListener?) {
        this.listener = listener
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    fun updateText() {
        if (isChecked) {
            setText(2131889462)
        } else {
            setText(2131889464)
        }
    }

    companion object {
        /**
         * The view argument is unused; a click always toggles the checkbox the listener was
         * attached to.
         */
        private fun toggleOnClick(checkbox: MerchantCheckbox, view: View) {
            checkbox.toggle()
        }
    }
}
