/*
 * Base compound view for selector controls: it inflates a shared layout with a label, a secondary
 * label and left and right icon atoms, then reads the XML attributes that match the subclass's
 * getType(). It keeps one checked flag, mirrored into both icons. Clicks go through performClick
 * to setChecked, and setCheckedState stores the flag and notifies the public listener and then the
 * widget listener. The icon position decides which icon is shown and how the label is styled.
 * Because applyAttributes runs from this constructor, a subclass's getType() and isIndeterminate()
 * must not depend on its own fields, which are not yet initialized then.
 */
package com.didi.go_design.widget.selector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.utils.GOFontUtils
import com.didi.go_design.widget.selector.GOSelectorConstant.IconPositionType
import com.didi.go_design.widget.text.GOTextView
import ui.extensions.setPaddingAll

abstract class GOSelectorButton : LinearLayout, Checkable2 {

    /**
     * Backing value for isChecked(); only setCheckedState writes it.
     */
    private var checked = false
    /**
     * True while listeners are being called. A nested setCheckedState from inside a listener still
     * updates the flag and icons but fires no further callbacks.
     */
    private var notifying = false

    lateinit var gtvLabel: GOTextView
    lateinit var gtvSecondaryLabel: GOTextView

    lateinit var contentContainer: LinearLayout
    internal lateinit var leftIcon: CustomSelectorAtom
    internal lateinit var rightIcon: CustomSelectorAtom

    /**
     * Public listener, always notified before widgetListener.
     */
    private var listener: OnCheckedChangeListener? = null
    private var widgetListener: OnCheckedChangeListener? = null

    /**
     * Starts as LEFT but applyAttributes overwrites it before updateIconVisibility first reads it.
     */
    @IconPositionType.Type
    private var iconPositionType: Int = IconPositionType.LEFT


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * The order matters: inflating must come before the findViewById lookups, and the lookups must
     * come before applyAttributes, which writes into the found views.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.go_selector_button, this)
        initView()
        applyAttributes(attrs)
    }

    private fun initView() {
        gtvLabel = findViewById(R.id.gtv_selector_label)
        gtvSecondaryLabel = findViewById(R.id.gtv_selector_subLabel)
        leftIcon = findViewById(R.id.giv_selector_btn_left_icon)
        rightIcon = findViewById(R.id.giv_selector_btn_right_icon)
        contentContainer = findViewById(R.id.ll_go_selector_text_content_container)

        gravity = Gravity.CENTER_VERTICAL
        setPaddingAll(
            0, ResourceHelper.getDimensionPixelSize(context, R.dimen.go_selector_vertical_padding)
        )
    }

    override fun isChecked(): Boolean {
        return checked
    }


    /**
     * Checked once per attach. A right-icon button with either label non-empty is widened to
     * MATCH_PARENT. A later setIconPositionType(RIGHT) does not widen it until the view is
     * attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (iconPositionType == IconPositionType.RIGHT && (gtvLabel.text.isNotEmpty() || gtvSecondaryLabel.text.isNotEmpty())) {
            val layoutParams = layoutParams
            layoutParams.width = LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
        }
    }

    override fun performClick(): Boolean {
        // An indeterminate control always requests checked = true instead of flipping. The state
        // change is requested before super.performClick, which runs any OnClickListener and
        // supplies the return value.
        if (isIndeterminate()) {
            setChecked(true)
        } else {
            toggle()
        }
        return super.performClick()
    }

    public override fun setChecked(checked: Boolean) {
        SelectorUtils.updateChecked(this, checked)
    }

    /**
     * Set the enabled state of this view.
     *
     * @param enabled True if this view is enabled, false otherwise.
     */
    override fun setEnabled(enabled: Boolean) {
        // Propagated to every child so each one's own enabled state follows the button.
        super.setEnabled(enabled)
        leftIcon.isEnabled = enabled
        rightIcon.isEnabled = enabled
        gtvLabel.isEnabled = enabled
        gtvSecondaryLabel.isEnabled = enabled
    }

    fun setIconPositionType(@IconPositionType.Type type: Int) {
        // Setting the same type again skips the icon swap and the relayout.
        if (type == iconPositionType) {
            return
        }
        iconPositionType = type
        updateIconVisibility()
        requestLayout()
    }

    fun setLabel(label: String?) {
        gtvLabel.text = label
    }

    open fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    internal fun setOnCheckedChangeWidgetListener(listener: OnCheckedChangeListener?) {
        widgetListener = listener
    }

    fun setSecondaryLabel(secondaryLabel: String?) {
        // A null or empty value hides the row and leaves the old text in place. The resource-id
        // overload below always shows it.
        if (secondaryLabel.isNullOrEmpty()) {
            gtvSecondaryLabel.visibility = View.GONE
        } else {
            gtvSecondaryLabel.visibility = View.VISIBLE
            gtvSecondaryLabel.text = secondaryLabel
        }
    }

    /**
     * Goes through setChecked rather than writing the flag directly.
     */
    override fun toggle() {
        setChecked(!checked)
    }

    override fun setCheckedState(checked: Boolean, needCallBack: Boolean) {
        // Normally a repeated value is ignored, so setting true twice notifies once. When
        // indeterminate the block runs even if the value is unchanged, so an indeterminate box
        // already flagged checked still refreshes its icons and notifies again.
        if (isIndeterminate() || this.checked != checked) {
            this.checked = checked
            leftIcon.setChecked(checked)
            rightIcon.setChecked(checked)

            // Guards against re-entrant notifications from listeners
            if (notifying) {
                return
            }
            notifying = true
            listener?.let {
                // With needCallBack false the state and icons change silently; neither listener is
                // called.
                if (needCallBack) it.onCheckedChanged(this@GOSelectorButton, this.checked)
            }
            widgetListener?.let {
                if (needCallBack) it.onCheckedChanged(this@GOSelectorButton, this.checked)
            }

            notifying = false
        }
    }

    /**
     * Each selector kind reads its own styleable. A switch ignores any position attribute and is
     * forced to RIGHT, and only MULTI_SELECT reads the indeterminate flag. The typed array is
     * recycled only after every value has been read.
     */
    protected fun applyAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray
        val label: String?
        val subLabel: String?
        val disabled: Boolean
        val isChecked: Boolean
        // Stays false for every branch except MULTI_SELECT.
        var indeterminate = false
        //设置属性
        when (getType()) {
            GOSelectorConstant.SelectorType.SWITCH -> {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.GOSwitch)
                label = typedArray.getString(R.styleable.GOSwitch_go_switch_label)
                subLabel = typedArray.getString(R.styleable.GOSwitch_go_switch_subLabel)
                isChecked = typedArray.getBoolean(R.styleable.GOSwitch_go_switch_checked, false)
                disabled = typedArray.getBoolean(R.styleable.GOSwitch_go_disabled, false)
                iconPositionType = IconPositionType.RIGHT
            }

            GOSelectorConstant.SelectorType.MULTI_SELECT -> {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.GOCheckBox)
                label = typedArray.getString(R.styleable.GOCheckBox_go_checkbox_label)
                subLabel = typedArray.getString(R.styleable.GOCheckBox_go_checkbox_subLabel)
                disabled = typedArray.getBoolean(R.styleable.GOCheckBox_go_disabled, false)
                isChecked = typedArray.getBoolean(R.styleable.GOCheckBox_go_checkbox_checked, false)
                iconPositionType = typedArray.getInt(
                    R.styleable.GOCheckBox_go_checkbox_icon_position_type, IconPositionType.LEFT
                )
                indeterminate =
                    typedArray.getBoolean(R.styleable.GOCheckBox_go_checkbox_indeterminate, false)
            }

            else -> {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.GORadio)
                label = typedArray.getString(R.styleable.GORadio_go_radio_label)
                subLabel = typedArray.getString(R.styleable.GORadio_go_radio_subLabel)
                disabled = typedArray.getBoolean(R.styleable.GORadio_go_disabled, false)
                isChecked = typedArray.getBoolean(R.styleable.GORadio_go_radio_checked, false)
                iconPositionType = typedArray.getInt(
                    R.styleable.GORadio_go_radio_icon_position_type, IconPositionType.LEFT
                )
            }
        }
        typedArray.recycle()
        // Both icons get their type before their visibility or checked state is applied.
        leftIcon.setType(getType())
        rightIcon.setType(getType())
        updateIconVisibility()
        setLabel(label)
        setSecondaryLabel(subLabel)
        //选中状态设置
        if (indeterminate && getType() == GOSelectorConstant.SelectorType.MULTI_SELECT) {
            applyIndeterminate()
        } else {
            setChecked(isChecked)
        }
        //是否禁用
        isEnabled = !disabled
        // Made clickable so that touches reach performClick.
        setClickable(true)
    }

    /**
     * Exactly one icon is visible at a time. The typography is refreshed here so that any change
     * of position also restyles the label.
     */
    private fun updateIconVisibility() {
        if (iconPositionType == IconPositionType.RIGHT) {
            leftIcon.visibility = View.GONE
            rightIcon.visibility = View.VISIBLE
        } else {
            leftIcon.visibility = View.VISIBLE
            rightIcon.visibility = View.GONE
        }
        updateTypography()
    }

    /**
     * Marks both icons as selected without touching the checked flag.
     */
    open fun applyIndeterminate() {
        leftIcon.refreshCheckBox()
        rightIcon.refreshCheckBox()
        leftIcon.isSelected = true
        rightIcon.isSelected = true
    }

    abstract fun isIndeterminate(): Boolean

    abstract fun getType(): Int

    private fun updateTypography() {
        val textSize: Float
        val typeFace: Typeface?
        if (iconPositionType == IconPositionType.RIGHT) {
            // Right-icon layouts use a different typeface and title-size dimension than left-icon
            // ones. Only the primary label is restyled.
            typeFace = GOFontUtils.getTypeface(context, 1)
            textSize = ResourceHelper.getDimensionSafe(
                context, R.dimen.go_selector_icon_right_title_size
            )
        } else {
            typeFace = GOFontUtils.getTypeface(context, 0)
            textSize = ResourceHelper.getDimensionSafe(
                context, R.dimen.go_selector_icon_left_title_size
            )
        }
        //label
        gtvLabel.typeface = typeFace
        // The size is applied in pixels because it comes from a dimension resource.
        gtvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setLabel(@StringRes labelResId: Int) {
        gtvLabel.setText(labelResId)
    }

    /**
     * Unlike the String overload, this always shows the row, even for an empty string resource.
     */
    fun setSecondaryLabel(@StringRes secondaryLabelResId: Int) {
        gtvSecondaryLabel.visibility = View.VISIBLE
        gtvSecondaryLabel.setText(secondaryLabelResId)
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed as the listener.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: GOSelectorButton, isChecked: Boolean)
    }
}
