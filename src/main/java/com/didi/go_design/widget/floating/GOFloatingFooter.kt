/*
 * A footer with a main button and a sub button, both inflated from a layout. Callers fill each
 * button from TextAttr2 data, toggle its enabled state, switch between stacked and side-by-side
 * layouts, or hide the footer. The init call in the constructor must bind the lateinit buttons
 * before any other member runs. Setting either button makes the whole footer visible, and
 * hideButtons undoes both. While FeatureFlags.isSupported() is true, orientation changes are
 * ignored and the main button's max width depends on whether the sub button is showing.
 */
package com.didi.go_design.widget.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.attr.TextAttr2
import app.utils.FeatureFlags
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.button.GOButton
import ui.extensions.bindButton

class GOFloatingFooter @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    lateinit var floatingBottomMainBtn: GOButton
    lateinit var floatingBottomSubBtn: GOButton

    val mainButton: GOButton
        get() = floatingBottomMainBtn

    val subButton: GOButton
        get() = floatingBottomSubBtn

    init {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.go_floating_footer, this)
        floatingBottomMainBtn = findViewById(R.id.go_bottom_main_action)
        floatingBottomSubBtn = findViewById(R.id.go_bottom_sub_action)
    }

    fun setFooterOrientation(orientation: Int) {
        // Skips the work when the orientation is unchanged or the feature flag is on, so the
        // current params stay as they are.
        if (orientation == this.orientation || (FeatureFlags.isSupported())) {
            return
        }
        this.orientation = orientation
        val mainButtonWrap = floatingBottomMainBtn.layoutParams as LayoutParams
        val subButtonWrap = floatingBottomSubBtn.layoutParams as LayoutParams
        val buttonMargin =
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_floating_bottom_button_margin_new)
        // Vertical stacks full-width buttons with the margin below the main button. Horizontal
        // gives each button width 0 and weight 1 so they split the row equally, with the margin on
        // the main button's left, and RTL direction reverses the order of the children.
        if (orientation == LinearLayout.VERTICAL) {
            mainButtonWrap.width = ViewGroup.LayoutParams.MATCH_PARENT
            subButtonWrap.width = ViewGroup.LayoutParams.MATCH_PARENT
            mainButtonWrap.bottomMargin = buttonMargin
            mainButtonWrap.leftMargin = 0
            layoutDirection = View.LAYOUT_DIRECTION_INHERIT
            mainButtonWrap.weight = 0f
            subButtonWrap.weight = 0f
        } else {
            mainButtonWrap.width = 0
            subButtonWrap.width = 0
            mainButtonWrap.bottomMargin = 0
            mainButtonWrap.leftMargin = buttonMargin
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            mainButtonWrap.weight = 1f
            subButtonWrap.weight = 1f
        }
        // Assigning the params back requests a new layout so the changed widths and weights take
        // effect.
        floatingBottomMainBtn.layoutParams = mainButtonWrap
        floatingBottomSubBtn.layoutParams = subButtonWrap
    }

    fun setMainButton(textAttr2: TextAttr2?) {
        // A null attribute leaves the footer's and the button's visibility and content untouched.
        textAttr2 ?: return

        visibility = View.VISIBLE
        floatingBottomMainBtn.visibility = View.VISIBLE

        floatingBottomMainBtn.bindButton(textAttr2)
        floatingBottomMainBtn.setOnClickListener(textAttr2.onClick)

    }

    fun setMainButtonEnabled(enable: Boolean) {
        floatingBottomMainBtn.isEnabled = enable
    }

    fun setSubButton(textAttr2: TextAttr2?) {
        textAttr2 ?: return
        visibility = View.VISIBLE
        floatingBottomSubBtn.visibility = View.VISIBLE

        floatingBottomSubBtn.bindButton(textAttr2)
        floatingBottomSubBtn.setOnClickListener(textAttr2.onClick)
        // The sub button's visibility has just changed, so the main button's width cap is worked
        // out again here. setMainButton does not do this.
        updateButtonMaxWidth()
    }

    fun setSubButtonEnabled(enable: Boolean) {
        floatingBottomSubBtn.isEnabled = enable
    }

    fun hideButtons() {
        visibility = View.GONE
        floatingBottomMainBtn.visibility = View.GONE
        floatingBottomSubBtn.visibility = View.GONE
    }

    fun updateButtonMaxWidth() {
        if (!FeatureFlags.isSupported()) return

        // Uses the narrower go_dimen_456 when both buttons share the footer and go_dimen_592 when
        // only the main button is showing.
        val maxWidth = if (floatingBottomSubBtn.visibility == View.VISIBLE) {
            ResourceHelper.getDimensionPixelSize(floatingBottomMainBtn.context, R.dimen.go_dimen_456)
        } else {
            ResourceHelper.getDimensionPixelSize(floatingBottomMainBtn.context, R.dimen.go_dimen_592)
        }
        floatingBottomMainBtn.maxWidth = maxWidth
        // The text limit is the button's max width minus the button padding on both sides, e.g. a
        // 400 px max width with 20 px padding leaves 360 px for text.
        val leftRight = ResourceHelper.getDimensionPixelSize(floatingBottomMainBtn.context, R.dimen.go_button_padding) * 2
        floatingBottomMainBtn.setTextMaxWidth(floatingBottomMainBtn.maxWidth - leftRight)
    }
}
