/*
 * Renders a checkbox and a confirm button into the given container and reports each button tap,
 * with the checkbox's current checked state, to the optional listener. When showCheckBox is false
 * the checkbox is hidden. The views are looked up in inflateLayout and used in onCreate, so
 * inflateLayout must run first.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.selector.GOCheckBox
import com.garmetro.didi.global.merchant.R

/**
 * Page Of Replace Item Rules ===> Buttons Component
 * 换货规则页按钮组件
 */
internal class ReplaceItemRulesButtonsComponent(
    viewGroup: ViewGroup,
    private val showCheckBox: Boolean,
    private val confirmClickListener: OnConfirmClickListener?
) : BaseComponent(viewGroup) {

    interface OnConfirmClickListener {
        fun onClick(view: View, isChecked: Boolean)
    }

    /**
     * Assigned only in inflateLayout, so reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCheckBox: GOCheckBox
    private lateinit var mButton: GOButton

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // With attachToRoot set to true, inflate returns the container itself, so both lookups
        // search the whole container.
        return inflater.inflate(
            R.layout.merchant_component_replace_rules_buttons,
            container,
            true
        ).apply {
            mCheckBox = findViewById(R.id.merchant_check_box)
            mButton = findViewById(R.id.merchant_btn_ok)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // GONE also frees the checkbox's space, but its isChecked is still read on every tap, even
        // while hidden.
        mCheckBox.visibility = if (showCheckBox) View.VISIBLE else View.GONE

        mButton.setOnClickListener {
            // If the listener is null, the tap does nothing.
            confirmClickListener?.onClick(it, mCheckBox.isChecked)
        }
    }
}
