/*
 * Builds a tab cell from an inflated layout holding a text view and an icon view, and restyles
 * both from three inputs: the tab type, the selected state and the enabled state. Each setter that
 * changes one of these inputs calls the update methods that depend on it. Each update method reads
 * the current state and resource values instead of caching results. The constructor only inflates
 * the views and loads the two default font sizes. Colors, typeface, sizes and background are first
 * applied when setTabType runs, or when selection or enabled state actually changes.
 */
package com.didi.go_design.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.utils.GOFontUtils
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import ui.extensions.setPaddingAll

class GOTabItem : LinearLayout {

    // 0: primary, 1: secondary, 2: tertiary
    private var tabType : Int = 0

    private lateinit var tabText : GOTextView
    private lateinit var tabIcon : GOIconView

    /**
     * Both sizes are treated as pixels, since updateTextSize applies them with COMPLEX_UNIT_PX.
     */
    private var selectedFontSize: Float = 0f
    private var unSelectedFontSize: Float = 0f

    fun init() {
        initView()
    }

    fun initView() {
        // Inflating with this as the root attaches the layout's children directly to the tab,
        // which lets findViewById below resolve both views.
        LayoutInflater.from(context).inflate(R.layout.go_tab_content, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        tabText = findViewById(R.id.go_tab_text)
        tabIcon = findViewById(R.id.go_tab_icon)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        // init must run before any setter, since tabText and tabIcon are lateinit and every update
        // method touches them.
        init()
        selectedFontSize = ResourceHelper.getDimensionSafe(context,R.dimen.go_comp_primary_tab_selected_font_size)
        unSelectedFontSize = ResourceHelper.getDimensionSafe(context,R.dimen.go_comp_tab_font_size)
    }

    override fun setEnabled(enabled: Boolean) {
        if (isEnabled == enabled) {
            return
        }
        super.setEnabled(enabled)
        updateTextColor()
    }

    override fun setSelected(selected: Boolean) {
        // Background and padding are not refreshed here because updateBackground depends only on
        // the tab type.
        if (isSelected == selected) {
            return
        }
        super.setSelected(selected)
        updateTextColor()
        updateTypeface()
        updateTextSize()
        updateIconSize()
    }

    fun setTabIcon(icon: String?) {
        tabIcon.setText(icon)
        // GONE removes the icon from layout entirely, so a text-only tab leaves no gap where the
        // icon would be.
        tabIcon.visibility = if (icon.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setTabText(text: String) {
        this.tabText.setText(text)
    }

    /**
     * Values other than 0, 1 and 2 make all three type checks false, so such a tab gets the
     * default color, background and icon size.
     */
    fun setTabType(type: Int) {
        this.tabType = type
        updateBackground()
        updateTextColor()
        updateTextSize()
        updateTypeface()
        updateIconSize()
    }

    fun isPrimary() : Boolean = tabType == 0
    fun isSecondary() : Boolean = tabType == 1
    fun isTertiary() : Boolean = tabType == 2

    /**
     * A null argument keeps the current size, and the text size is reapplied either way using the
     * current selected state.
     */
    fun setFontSizes(selectedFontSize: Float?, unSelectedFontSize: Float?) {
        if (selectedFontSize != null) {
            this.selectedFontSize = selectedFontSize
        }
        if (unSelectedFontSize != null) {
            this.unSelectedFontSize = unSelectedFontSize
        }
        updateTextSize()
    }

    fun updateTextColor() {
        val isEnabled = isEnabled
        // Disabled wins over type and selection. When enabled, only secondary-selected and
        // tertiary-unselected tabs get their own color; for example, a primary tab uses the
        // default color whether selected or not. The icon gets the same color as the text.
        val textColorId = if (isEnabled) {
            when {
                isSecondary() && isSelected -> R.color.go_comp_secondary_tab_selected_text_color
                isTertiary() && !isSelected -> R.color.go_comp_tertiary_tab_unselected_text_color
                else -> R.color.go_comp_tab_text_color
            }
        } else {
            R.color.go_comp_tab_text_color_disable
        }
        val textColor = ResourceHelper.getColor(this.context, textColorId)
        this.tabText.setTextColor(textColor)
        this.tabIcon.setTextColor(textColor)
    }

    fun updateTypeface() {
        val selected: Boolean = isSelected
        // Unselected tabs of every type use style 0; when selected, secondary tabs pass 2 and all
        // other types pass 8.
        var typefaceStyle = 0
        if (selected) {
            typefaceStyle = when {
                isSecondary() -> 2
                else -> 8
            }
        }
        val typeface = GOFontUtils.getTypeface(this.context, typefaceStyle)
        this.tabText.setTypeface(typeface)
    }

    fun updateTextSize() {
        val textSize = if (isSelected) selectedFontSize else unSelectedFontSize
        this.tabText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun updateIconSize() {
        this.tabIcon.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getIconSize())
    }

    fun updateBackground() {
        // Non-secondary types pass 0 for both values to setPaddingAll and get the default
        // background drawable.
        var padding : Int = 0
        var verticalPadding : Int = 0
        if (isSecondary()) {
            setBackground(ResourceHelper.getDrawableSafe(this.context, R.drawable.go_secondary_tab_background))
            padding = getSecondaryTabHorizontalPadding()
            verticalPadding = getSecondaryTabVerticalPadding()
        }else {
            setBackground(ResourceHelper.getDrawableSafe(this.context, R.drawable.go_background_default))
        }
        setPaddingAll(padding, verticalPadding)
    }

    private fun getIconSize() : Float{
        // Only a selected primary tab uses the selected icon dimension; selected secondary or
        // tertiary tabs keep the regular icon size.
        val size: Float = if (isPrimary() && isSelected) {
            ResourceHelper.getDimensionSafe(context, R.dimen.go_comp_primary_tab_selected_icon_size)
        }else {
            ResourceHelper.getDimensionSafe(context, R.dimen.go_comp_tab_icon_size)
        }
        return size
    }

    private fun getTabContentMaxWidth(): Int {
        val layoutResId =
            if (isPrimary()) R.dimen.go_comp_tab_primary_content_max_width else if (isSecondary()) R.dimen.go_comp_tab_secondary_content_max_width else R.dimen.go_comp_tab_tertiary_content_max_width

        return ResourceHelper.getDimensionPixelSize(context, layoutResId)
    }

    private fun getSecondaryTabHorizontalPadding() : Int {
        return ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_secondary_tab_background_horizontal_padding)
    }

    private fun getSecondaryTabVerticalPadding() : Int {
        return ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_secondary_tab_background_vertical_padding)
    }
}
