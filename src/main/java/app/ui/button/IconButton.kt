/*
 * Implements a button that shows a single GOIconView glyph, built on the base button's background
 * and sizing. The base constructor inflates the icon layout, and initView() binds givIcon before
 * any size, type or color call touches it. The icon type and text come from the GOIconButton
 * attributes. Size changes also resize the glyph, and type changes recolor it.
 */
package app.ui.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import app.utils.ResourceHelper

class IconButton : BaseButton {
    /**
     * Because this is lateinit with no initializer, the value assigned by initView() during the
     * superclass constructor is not reset afterwards.
     */
    lateinit var givIcon: GOIconView
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    ) {
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
    }

    private fun updateIconSize() {
        givIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDefaultIconSize())
    }

    override fun getLayoutRes(): Int {
        return R.layout.go_icon_button
    }

    override fun getPadding(): Int {
        return ResourceHelper.getDimensionPixelSize(
            context,
            when (getMSizeSpec()) {
                1 -> R.dimen.go_icon_button_small_padding
                2 -> R.dimen.go_icon_button_large_padding
                3 -> R.dimen.go_icon_button_max_padding
                else -> R.dimen.go_icon_button_medium_padding
            }
        )
    }

    override fun initView() {
        givIcon = findViewById<View>(R.id.go_icon_button_icon) as GOIconView
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        givIcon.isEnabled = enabled
    }

    fun setIcon(icon: String) {
        givIcon.setText(icon)
    }

    /**
     * The icon text size follows the same sizeSpec switch as the button height.
     */
    override fun setSizeSpec(sizeSpec: Int) {
        super.setSizeSpec(sizeSpec)
        updateIconSize()
    }

    public override fun setType(type: Int) {
        super.setType(type)
        updateTextColor()
    }

    /**
     * setType already recolors the icon, so the later updateTextColor() repeats that work.
     * updateIconSize() reapplies the size after the type change.
     */
    override fun applyAttributes(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.GOIconButton
        )
        val string = typedArray.getString(R.styleable.GOIconButton_go_icon_button_icon)
        val iconType = typedArray.getInt(R.styleable.GOIconButton_go_icon_button_type, 0)
        typedArray.recycle()
        setType(iconType)
        givIcon.setText(string)
        updateTextColor()
        updateIconSize()
    }

    /**
     * The icon takes the base color list, so it switches colors with its enabled state.
     */
    override fun updateTextColor() {
        givIcon.setTextColor(defaultTextColor)
    }
}
