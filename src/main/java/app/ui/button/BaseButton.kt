/*
 * Provides a styled ConstraintLayout button base whose subclasses supply the layout, padding and
 * extra attribute handling. Construction runs init(), which inflates the subclass layout, calls
 * initView(), reads GOStyleButton attributes into the color and height fields, and then hands off
 * to applyAttributes(). The type field (1 secondary, 2 inverse, 3 text, otherwise primary) and the
 * sizeSpec field (1 small, 2 large, 3 max, otherwise medium) are shared state that every drawable,
 * dimension and color lookup switches on. setType and setSizeSpec rebuild the background, while
 * height is applied only once the view is attached.
 */
package app.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.ResourceHelper
import app.utils.StateDrawableFactory
import com.didi.go_design.R

abstract class BaseButton : ConstraintLayout {
    /**
     * The value -1 acts as the "not set" marker for every color field; any color equal to it
     * leaves the resource drawable or color list untouched.
     */
    private var noColor: Int
    private var fontColor: Int
    private var buttonHeight: Int = 0
    /**
     * This is the floor for explicit heights and is fixed to the small-size height at
     * construction.
     */
    private val minHeight: Int
    private var sizeSpec: Int= 0
    private var type: Int = 0
    private var backgroundColor: Int
    private var backgroundActiveColor: Int
    private var backgroundDisableColor: Int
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
        minHeight = ResourceHelper.getDimensionPixelSize(
            context,
            R.dimen.go_comp_button_small_height
        )
        noColor = -1
        fontColor = noColor
        backgroundColor = noColor
        backgroundActiveColor = noColor
        backgroundDisableColor = noColor
        // Defaults are set first so the styled attributes read in init() are kept
        init(attributeSet)
    }

    /**
     * Loads the normal-state drawable for the current type and tints it only when it is a
     * GradientDrawable and a background color was set. Other drawable kinds are returned as
     * loaded.
     */
    private val defaultBackground: Drawable?
        private get() {
            val drawableRes: Int
            drawableRes = when (type) {
                1 -> R.drawable.go_secondary_button_normal
                3 -> R.drawable.go_text_button_normal
                2 -> R.drawable.go_inverse_button_normal
                else -> R.drawable.go_primary_button_normal
            }
            val defaultDrawable = ResourceHelper.getDrawableSafe(
                context,
                drawableRes
            )
            if (defaultDrawable is GradientDrawable && this.backgroundColor != noColor) {
                defaultDrawable.setColor(this.backgroundColor)
            }
            return defaultDrawable
        }
    /**
     * A sizeSpec outside 1 to 3, including the attribute default 0, resolves to the medium height.
     */
    private val defaultHeight: Int
        private get() = ResourceHelper.getDimensionPixelSize(
            context,
            when (sizeSpec) {
                1 -> R.dimen.go_comp_button_small_height
                2 -> R.dimen.go_comp_button_large_height
                3 -> R.dimen.go_comp_button_max_height
                else -> R.dimen.go_comp_button_medium_height
            })

    private val defaultRadius: Float
        private get() = ResourceHelper.getDimensionSafe(
            context,
            when (sizeSpec) {
                1 -> R.dimen.go_comp_button_small_radius
                2 -> R.dimen.go_comp_button_large_radius
                3 -> R.dimen.go_comp_button_max_radius
                else -> R.dimen.go_comp_button_medium_radius
            }
        )

    /**
     * Mirrors the default background lookup, but picks the disabled drawable and the disable
     * color.
     */
    private fun getDisabledBackground(): Drawable? {
        val drawableRes: Int = when (type) {
            1 -> R.drawable.go_secondary_button_disabled
            3 -> R.drawable.go_text_button_disabled
            2 -> R.drawable.go_inverse_button_disabled
            else -> R.drawable.go_primary_button_disabled
        }
        val disabledDrawable = ResourceHelper.getDrawableSafe(
            context,
            drawableRes
        )
        if (disabledDrawable is GradientDrawable && this.backgroundDisableColor != noColor) {
            disabledDrawable.setColor(this.backgroundDisableColor)
        }
        return disabledDrawable
    }

    /**
     * Mirrors the default background lookup, but picks the pressed drawable and the active color.
     */
    private fun getPressedBackground(): Drawable? {
        val drawableRes: Int
        drawableRes = when (type) {
            2 -> R.drawable.go_inverse_button_pressed
            3 -> R.drawable.go_text_button_pressed
            1 -> R.drawable.go_secondary_button_pressed
            else -> R.drawable.go_primary_button_pressed
        }
        val pressedDrawable = ResourceHelper.getDrawableSafe(
            context,
            drawableRes
        )
        if (pressedDrawable is GradientDrawable && this.backgroundActiveColor != noColor) {
            pressedDrawable.setColor(this.backgroundActiveColor)
        }
        return pressedDrawable
    }

    /**
     * The order matters here. initView() must run after inflation so subclasses can find their
     * child views. The color fields must be filled before setSizeSpec(), because that call builds
     * the background from them. applyAttributes() runs last, so a subclass setType() there
     * rebuilds the background again with the final type.
     */
    private fun init(attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(getLayoutRes(), this)
        initView()
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.GOStyleButton
        )
        // A missing size attribute gives 0, which every sizeSpec switch treats as medium.
        val size = typedArray.getInt(R.styleable.GOStyleButton_go_btn_size, 0)
        // A height of 0 means "use the size default" in updateHeight().
        buttonHeight =
            typedArray.getDimension(R.styleable.GOStyleButton_go_btn_height, 0f).toInt()
        val disabled = typedArray.getBoolean(R.styleable.GOStyleButton_go_disabled, false)
        fontColor =
            typedArray.getColor(R.styleable.GOStyleButton_go_btn_font_color, noColor)
        backgroundColor =
            typedArray.getColor(R.styleable.GOStyleButton_go_btn_background_color, noColor)
        backgroundActiveColor = typedArray.getColor(
            R.styleable.GOStyleButton_go_btn_background_active_color,
            noColor
        )
        backgroundDisableColor = typedArray.getColor(
            R.styleable.GOStyleButton_go_btn_background_disable_color,
            noColor
        )
        typedArray.recycle()
        setSizeSpec(size)
        applyAttributes(attributeSet)
        isClickable = true
        // Setting enabled last lets subclass setEnabled overrides reach child views that
        // initView() has already bound.
        isEnabled = !disabled
    }

    protected abstract fun applyAttributes(attributeSet: AttributeSet?)

    @LayoutRes
    protected abstract fun getLayoutRes(): Int
    protected abstract fun getPadding(): Int
    fun getDefaultIconSize(): Float {
        return ResourceHelper.getDimensionSafe(
            context,
            when (sizeSpec) {
                1 -> R.dimen.go_comp_button_small_icon_size
                2 -> R.dimen.go_comp_button_large_icon_size
                3 -> R.dimen.go_comp_button_max_icon_size
                else -> R.dimen.go_comp_button_medium_icon_size
            }
        )
    }

    /**
     * Without a custom font color, this returns the type's resource color list. With one, it
     * builds a two-state list: the enabled state gets fontColor, and the disabled state keeps the
     * resource's disabled color.
     */
    val defaultTextColor: ColorStateList?
        get() {
            val colorRes = when (type) {
                2 -> R.color.go_inverse_button_font_color
                3 -> R.color.go_text_button_font_color
                1 -> R.color.go_secondary_button_font_color
                else -> R.color.go_primary_button_font_color
            }
            val defaultTextColor = ResourceHelper.getColorStateList(
                context,
                colorRes
            )
            if (fontColor != noColor) {
                var activeColor = fontColor
                // The negative attribute matches "not enabled", and the list's default color is
                // the fallback. The !! throws if the resource lookup returned null while a font
                // color is set.
                var disableColor =
                    defaultTextColor!!.getColorForState(
                        intArrayOf(-android.R.attr.state_enabled),
                        defaultTextColor.defaultColor
                    )
                return ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    ),
                    intArrayOf(activeColor, disableColor))
            }
            return defaultTextColor
        }

    /**
     * These accessors expose raw state to subclasses, such as IconButton choosing padding by size.
     */
    fun getMSizeSpec(): Int {
        return sizeSpec
    }

    fun getMType(): Int {
        return type
    }

    protected abstract fun initView()
    /**
     * Heights set before attachment are stored and applied here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateHeight()
    }

    fun setBackgroundActiveColor(@ColorRes color: Int) {
        backgroundActiveColor = ResourceHelper.getColor(context, color)
        updateBackground()
    }

    /**
     * This takes a color resource id, not a packed ARGB value, unlike the View method it
     * overrides. The id is resolved, then the background is rebuilt.
     */
    override fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = ResourceHelper.getColor(context, color)
        updateBackground()
    }

    fun setBackgroundDisableColor(@ColorRes color: Int) {
        backgroundDisableColor = ResourceHelper.getColor(context, color)
        updateBackground()
    }

    /**
     * When the view is detached, only the field changes; onAttachedToWindow later applies it.
     */
    fun setButtonHeight(height: Int) {
        buttonHeight = height
        if (isAttachedToWindow) {
            updateHeight()
        }
    }

    fun setFontColor(@ColorRes color: Int) {
        fontColor = ResourceHelper.getColor(context, color)
        updateTextColor()
    }

    /**
     * Unlike setSizeSpec, this refreshes nothing, so the caller must trigger updateBackground(),
     * updatePadding() or updateHeight() itself.
     */
    fun setMSizeSpec(sizeSpec: Int) {
        this.sizeSpec = sizeSpec
    }

    /**
     * Unlike setType, this refreshes nothing; the background and text color keep the old type
     * until rebuilt.
     */
    fun setMType(type: Int) {
        this.type = type
    }

    open fun setSizeSpec(sizeSpec: Int) {
        this.sizeSpec = sizeSpec
        updateBackground()
        updatePadding()
    }

    open fun setType(type: Int) {
        this.type = type
        updateBackground()
    }

    /**
     * Fresh drawables are fetched for all three states and given the same size-based corner
     * radius, then combined into one state list.
     */
    fun updateBackground() {
        val defaultRadius = defaultRadius
        val defaultBackground: Drawable? = defaultBackground
        if (defaultBackground is GradientDrawable) {
            defaultBackground.cornerRadius = defaultRadius
        }
        val disabledBackground: Drawable? = getDisabledBackground()
        if (disabledBackground is GradientDrawable) {
            disabledBackground.cornerRadius = defaultRadius
        }
        val pressedBackground: Drawable? = getPressedBackground()
        if (pressedBackground is GradientDrawable) {
            pressedBackground.cornerRadius = defaultRadius
        }
        // With no normal-state drawable, the existing background stays in place.
        if (defaultBackground != null) {
            background =
                StateDrawableFactory.createStateListDrawable(
                    defaultBackground,
                    pressedBackground,
                    disabledBackground
                )
        }
    }

    /**
     * An explicit height below the floor is raised to it. For example, if the small height
     * resolves to 32px, a requested 20 becomes 32, while 0 picks the sizeSpec default.
     */
    fun updateHeight() {
        var height = buttonHeight
        if (height == 0) {
            height = defaultHeight
        } else if (height < minHeight) {
            height = minHeight
        }
        val layoutParams: ViewGroup.LayoutParams =
            getLayoutParams() ?: ConstraintLayout.LayoutParams(-2, -2)
        layoutParams.height = height
        setLayoutParams(layoutParams)
    }

    fun updatePadding() {
        val padding = getPadding()
        // Only horizontal padding is set; vertical padding is forced to 0.
        setPadding(padding, 0, padding, 0)
    }

    protected open fun updateTextColor() {}
}
