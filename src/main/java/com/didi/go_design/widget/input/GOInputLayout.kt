/*
 * Builds a labelled text-input widget by inflating a fixed layout into this container, caching its
 * child views and applying XML attributes to them. Construction runs init in a fixed order:
 * inflate, initView to look up the views, then applyAttributes to set text, labels, style, size,
 * input type, icons and listeners. The configureEditText hook runs last. Subclasses supply type,
 * which picks backgrounds and the default height and decides whether icons, max length, autofocus
 * and the clear button are configured. The text watcher and the focus listener both route back
 * into setClearEnable, which keeps the clear icon in step with the current text and focus.
 */
package com.didi.go_design.widget.input

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.didi.go_design.R
import com.didi.go_design.utils.view.GOInterceptLinearLayout
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import app.ui.attr.IconAttr2
import ui.extensions.bindIcon
import app.utils.ResourceHelper

abstract class GOInputLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var editTextView: GOEditText? = null
    var editContain: GOInterceptLinearLayout? = null
    var prependContainer: FrameLayout? = null
    var appendContainer: FrameLayout? = null
    var counter: GOTextView? = null
    private var labelContainer: FrameLayout? = null
    private var label: GOTextView? = null
    private var subLabelContainer: FrameLayout? = null
    private var subLabel: GOTextView? = null
    private var subSubLabelContainer: FrameLayout? = null
    private var subSubLabel: GOTextView? = null
    private var errorLabel: GOTextView? = null
    private var clearIcon: GOIconView? = null
    private var leftIcon: GOIconView? = null
    var rightIcon: GOIconView? = null
    /**
     * Property initializers run before the init block that follows them, so these bounds are ready
     * when applyAttributes calls setEditHeight. Both fall back to 0 without a context.
     */
    private val minHeight: Int = context?.let {
        ResourceHelper.getDimensionSafe(it, R.dimen.go_comp_input_edit_text_min_height).toInt()
    } ?: 0
    private val maxHeight: Int = context?.let {
        ResourceHelper.getDimensionSafe(it, R.dimen.go_comp_input_edit_text_max_height).toInt()
    } ?: 0
    private var autoFocus = false
    private var clearEnable = true
    /**
     * -1 means no limit was configured; setEditMaxLength stores any value but adds a filter only
     * for values above 0.
     */
    var maxLength = -1
    /**
     * Read during the superclass constructor, before any subclass fields are initialized, so
     * overrides must compute it directly, as a getter returning a constant does.
     */
    abstract val type: Int

    init {
        init(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GOInputLayout
        )
        setInputValue(typedArray.getString(R.styleable.GOInputLayout_go_input_value))
        setLabel(typedArray.getString(R.styleable.GOInputLayout_go_input_label))
        setSubLabel(typedArray.getString(R.styleable.GOInputLayout_go_input_sub_label))
        setSubSubLabel(typedArray.getString(R.styleable.GOInputLayout_go_input_sub_sub_label))
        setErrorLabel(typedArray.getString(R.styleable.GOInputLayout_go_input_error_label))
        setHint(typedArray.getString(R.styleable.GOInputLayout_android_hint))
        setEditEnable(!typedArray.getBoolean(R.styleable.GOInputLayout_go_input_disabled, false))
        setStyle(typedArray.getInt(R.styleable.GOInputLayout_go_input_style, 0))
        setEditHeight(
            typedArray.getDimension(
                R.styleable.GOInputLayout_go_input_edit_height,
                getDefaultEditHeight()
            ).toInt()
        )
        // getLayoutDimension yields MATCH_PARENT or WRAP_CONTENT for those keywords and a pixel
        // size otherwise; a missing width counts as MATCH_PARENT.
        var width = typedArray.getLayoutDimension(
            R.styleable.GOInputLayout_android_layout_width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // exact widths are handled like wrap_content
        if (width != ViewGroup.LayoutParams.MATCH_PARENT && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Example: layout_width 200dp becomes WRAP_CONTENT, so without go_input_edit_width the
        // edit area gets the default width dimension. With match_parent the default is 0, and
        // setEditWidth leaves the width alone.
        setEditWidth(
            typedArray.getDimension(R.styleable.GOInputLayout_go_input_edit_width, getDefaultEditWidth(width)).toInt()
        )
        val inputType = typedArray.getInt(
            R.styleable.GOInputLayout_android_inputType,
            EditorInfo.TYPE_CLASS_TEXT
        )
        editTextView?.inputType = inputType

        var digitsString = typedArray.getString(R.styleable.GOInputLayout_android_digits)
        if (digitsString == null) {
            digitsString = ""
        }

        if (!TextUtils.isEmpty(digitsString)) {
            // Setting a key listener also switches the view's input type to match the listener, so
            // the next line restores the type read above while keeping the digit restriction.
            editTextView?.keyListener = DigitsKeyListener.getInstance(digitsString.toString())
            editTextView?.setRawInputType(inputType)
        }


        // Type 0 skips icons, max length, autofocus and clear-icon binding, so autoFocus stays
        // false and the clear icon is left unbound.
        if (type != 0) {
            setLeftIcon(
                IconAttr2(typedArray.getString(R.styleable.GOInputLayout_go_input_left_icon))
            )
            setRightIcon(
                IconAttr2(typedArray.getString(R.styleable.GOInputLayout_go_input_right_icon))
            )
            setEditMaxLength(typedArray.getInt(R.styleable.GOInputLayout_go_input_max_length, -1))
            autoFocus = typedArray.getBoolean(R.styleable.GOInputLayout_go_input_autofocus, false)
            clearIcon?.bindIcon(
                IconAttr2(
                    resId = R.string.go_icon_close1_filled,
                    colorResId = ResourceHelper.getColor(context, R.color.go_alias_color_content_tertiary),
                    onClick = { clearInput(it) }
                )
            )
            // Stores the attribute flag and sets the icon's initial visibility from the current
            // text and focus.
            setClearEnable(typedArray.getBoolean(R.styleable.GOInputLayout_go_input_clear_enable, true))
        }

        // Each text edit and each focus change re-runs setClearEnable with the stored flag, so the
        // clear icon follows the field's state.
        editTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onInputTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        editTextView?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onEditFocusChanged(v, hasFocus)
        }
        // configureEditText runs after every attribute is applied, so a subclass's settings
        // override them.
        typedArray.recycle()
        configureEditText()
    }

    open fun configureEditText() {
        // for override
    }

    /**
     * Bound as the clear icon's click action. Emptying the text fires the watcher, which hides the
     * icon again.
     */
    private fun clearInput(view: View) {
        editTextView?.setText("")
    }

    private fun showSoftInput() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editTextView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Overrides should call super, or the clear icon stops tracking the text.
     */
    open fun onInputTextChanged(s: CharSequence) {
        setClearEnable(clearEnable)
    }

    /**
     * Views must be looked up before attributes are applied, or every ?. call on a still-null
     * field would silently do nothing.
     */
    fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.go_input, this)
        initView()
        applyAttributes(attrs)
    }

    /**
     * Overrides that look up extra views should call super, since every setter depends on these
     * fields.
     */
    open fun initView() {
        labelContainer = findViewById(R.id.go_input_fl_label_container)
        label = findViewById(R.id.go_input_tv_label_text)
        subLabelContainer = findViewById(R.id.go_fl_sub_label_container)
        subLabel = findViewById(R.id.go_input_tv_sub_label_text)
        subSubLabelContainer = findViewById(R.id.go_input_fl_sub_sub_label_container)
        subSubLabel = findViewById(R.id.go_input_tv_sub_sub_label_text)
        prependContainer = findViewById(R.id.go_input_fl_prepend_container)
        appendContainer = findViewById(R.id.go_input_fl_append_container)
        editTextView = findViewById(R.id.go_input_edit)
        editContain = findViewById(R.id.go_input_ll_edit_special_container)
        leftIcon = findViewById(R.id.go_input_fl_edit_left_icon)
        rightIcon = findViewById(R.id.go_input_edit_right_icon)
        counter = findViewById(R.id.go_input_counter)
        clearIcon = findViewById(R.id.go_input_edit_clear_icon)
        errorLabel = findViewById(R.id.go_input_tv_error_text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The keyboard request is posted, so it runs on a later message-loop pass, after
        // attachment completes and the focus request has taken effect.
        if (autoFocus) {
            editTextView?.requestFocus()
            editTextView?.post {
                showSoftInput()
            }
        }
    }

    private fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        setClearEnable(clearEnable)
    }

    fun setAutoFocus(autoFocus: Boolean) {
        this.autoFocus = autoFocus
    }

    /**
     * A custom view replaces the text label: the text view is hidden and any earlier custom view
     * is removed. Passing null empties the container without changing its visibility.
     */
    fun setLabelContainer(view: View?) {
        label?.visibility = GONE
        labelContainer?.removeAllViews()
        if (view != null) {
            labelContainer?.visibility = VISIBLE
            labelContainer?.addView(view)
        }
    }

    fun setSubLabelContainer(view: View?) {
        subLabel?.visibility = GONE
        subLabelContainer?.removeAllViews()
        if (view != null) {
            subLabelContainer?.visibility = VISIBLE
            subLabelContainer?.addView(view)
        }
    }

    fun setSubSubLabelContainer(view: View?) {
        subSubLabel?.visibility = GONE
        subSubLabelContainer?.removeAllViews()
        if (view != null) {
            subSubLabelContainer?.visibility = VISIBLE
            subSubLabelContainer?.addView(view)
        }
    }

    fun setEditEnable(enable: Boolean) {
        editTextView?.isEnabled = enable
        if (enable) {
            editTextView?.setTextColor(resources.getColor(R.color.go_comp_input_edit_text_color))
        } else {
            editTextView?.setTextColor(resources.getColor(R.color.go_comp_input_edit_disable_text_color))
        }
    }

    /**
     * Example: a true flag, text "ab" and a focused field give VISIBLE; empty text or no focus
     * gives GONE.
     */
    fun setClearEnable(clearEnable: Boolean) {
        this.clearEnable = clearEnable
        val editText = editTextView
        val length = editText?.text?.length ?: 0
        if (clearEnable && length > 0 && editText?.hasFocus() == true) {
            clearIcon?.visibility = View.VISIBLE
        } else {
            clearIcon?.visibility = View.GONE
        }
    }

    /**
     * Keyword sizes are ignored. Pixel sizes are clamped: with bounds 40 and 120, a request of 200
     * becomes 120. coerceIn throws if minHeight exceeds maxHeight.
     */
    open fun setEditHeight(height: Int) {
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return
        }
        editContain?.layoutParams?.apply {
            this.height = height.coerceIn(minHeight, maxHeight)
            // Reassigning the params makes the container request a new layout.
            editContain?.layoutParams = this
        }
    }

    fun setEditWidth(width: Int) {
        // A width of 0 or less, including the match_parent default of 0 and keyword sizes, leaves
        // the layout's own width in place.
        if (width <= 0) return
        editContain?.layoutParams?.apply {
            this.width = width.coerceAtLeast(minHeight)
            editContain?.layoutParams = this
        }
    }

    /**
     * Non-empty text shows the text label and hides any custom label view; empty or null hides
     * only the text, leaving a custom view visible. The sub and sub-sub labels below follow the
     * same pairing.
     */
    fun setLabel(label: String?) {
        if (TextUtils.isEmpty(label)) {
            this.label?.visibility = GONE
        } else {
            this.label?.visibility = VISIBLE
            this.label?.text = label
            labelContainer?.visibility = GONE
        }
    }

    fun setSubLabel(subLabel: String?) {
        if (TextUtils.isEmpty(subLabel)) {
            this.subLabel?.visibility = View.GONE
        } else {
            this.subLabel?.visibility = View.VISIBLE
            this.subLabel?.text = subLabel
            subLabelContainer?.visibility = GONE
        }
    }

    fun setSubSubLabel(subSubLabel: String?) {
        if (TextUtils.isEmpty(subSubLabel)) {
            this.subSubLabel?.visibility = View.GONE
        } else {
            this.subSubLabel?.visibility = View.VISIBLE
            this.subSubLabel?.text = subSubLabel
            subSubLabelContainer?.visibility = GONE
        }
    }

    fun setInputValue(text: String?) {
        // Empty or null leaves the current text as is, so this cannot clear the field.
        if (TextUtils.isEmpty(text)) return
        editTextView?.setText(text)
    }

    fun setHint(hint: String?) {
        editTextView?.hint = hint
    }

    open fun setEditMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        if (maxLength <= 0) return
        // The new filter is appended to the existing ones, so any limit from an earlier call still
        // applies.
        val inputFilters = editTextView?.filters
        inputFilters?.let {
            editTextView?.filters = it + InputFilter.LengthFilter(maxLength)
        }
    }

    fun setErrorLabel(text: String?) {
        if (TextUtils.isEmpty(text)) {
            errorLabel?.visibility = View.GONE
        } else {
            errorLabel?.visibility = View.VISIBLE
            errorLabel?.text = text
        }
    }

    fun setStyle(style: Int) {
        // Example: style 1 with type 3 gives the grey area background, while style 1 with another
        // type gives the light one. Unknown styles fall back to light.
        @DrawableRes val styleID: Int = when (style) {
            0 -> {
                if (type == 3) R.drawable.go_input_edit_area_background_grey
                else R.drawable.go_input_edit_background_grey
            }

            1 -> {
                if (type == 3) R.drawable.go_input_edit_area_background_grey
                else R.drawable.go_input_edit_background_light
            }

            else -> {
                R.drawable.go_input_edit_background_light
            }
        }

        editContain?.setBackgroundResource(styleID)
    }

    /**
     * Null leaves the icon's current binding unchanged.
     */
    fun setRightIcon(iconAttr: IconAttr2?) {
        if (iconAttr != null) {
            rightIcon?.bindIcon(iconAttr)
        }
    }

    fun setLeftIcon(iconAttr: IconAttr2?) {
        if (iconAttr != null) {
            leftIcon?.bindIcon(iconAttr)
        }
    }

    fun getDefaultEditWidth(mode: Int): Float {
        // 不占满父容器时：使用默认宽度
        return if (mode == LayoutParams.WRAP_CONTENT) {
            context?.let {
                ResourceHelper.getDimensionSafe(it, R.dimen.go_comp_input_edit_text_width)
            } ?: 0f
        } else {  // 占满父容器时：不指定宽度
            0f
        }
    }

    /**
     * Type 3 uses its own default height dimension. Other types start at minHeight, which the
     * clamping in setEditHeight keeps unchanged.
     */
    private fun getDefaultEditHeight(): Float {
        return if (type == 3) {
            context?.let {
                ResourceHelper.getDimensionSafe(it, R.dimen.go_comp_input_area_edit_text_default_height)
            } ?: 0f
        } else {
            minHeight.toFloat()
        }
    }
}
