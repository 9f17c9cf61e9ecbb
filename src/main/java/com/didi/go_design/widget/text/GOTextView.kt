/*
 * Extends AppCompatTextView so that custom styled attributes are read once, at construction: a
 * line height, an optional uniform auto-size setup, and a font flavor that is passed to
 * GOFontUtils. When no line height is given, the current text size is looked up in a table of
 * exact sizes, each paired with a line-height dimension. Later text-appearance changes re-read
 * only the font flavor from the applied style. Subclasses can override useTypeFace to skip the
 * font step in setTypeface.
 */
package com.didi.go_design.widget.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.didi.go_design.R
import com.didi.go_design.config.GOLogger
import com.didi.go_design.utils.GOFontUtils
import com.didi.go_design.widget.text.constant.GOTextConstant
import app.utils.ResourceHelper
import app.config3.GlobalOneState

open class GOTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "GOTextView"
    }

    /**
     * This runs inside the superclass part of construction, so a subclass override of useTypeFace
     * is called before the subclass's own properties are initialized.
     */
    init {
        init(context, attrs)
    }

    /**
     * The attributes are read into locals and the array is recycled before any of them is applied.
     * Line height is set first, then auto-size, then the font.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GOTextView)
        val fontFlavor = a.getInt(R.styleable.GOTextView_go_text_font_flavor, 0)
        val autoSizeConfigLineHeight = a.getDimension(R.styleable.GOTextView_go_text_line_height, 0f)
        val autoSizeConfigType = a.getInt(R.styleable.GOTextView_go_text_auto_size_text_type, GOTextConstant.AutoSizeConstant.AUTO_SIZE_TYPE_NONE)
        val autoSizeStepGranularity = a.getDimension(R.styleable.GOTextView_go_text_auto_size_step_granularity, GOTextConstant.AutoSizeConstant.AUTO_SIZE_UNIFORM_CONFIGURATION_VALUE)
        val autoSizeMaxTextSize = a.getDimension(R.styleable.GOTextView_go_text_auto_size_max_text_size, GOTextConstant.AutoSizeConstant.AUTO_SIZE_UNIFORM_CONFIGURATION_VALUE)
        val autoSizeMinTextSize = a.getDimension(R.styleable.GOTextView_go_text_auto_size_min_text_size, GOTextConstant.AutoSizeConstant.AUTO_SIZE_UNIFORM_CONFIGURATION_VALUE)
        a.recycle()
        // Zero is the "not set" marker here, so an explicit line height of 0 also falls back to
        // the text-size table.
        if (autoSizeConfigLineHeight == 0f) {
            // 根据 TextSize 计算 LineHeight，TextSize 可能是从 theme 或者 attr 传入的
            setLineHeightFromTextSize()
        } else {
            setLineHeight(autoSizeConfigLineHeight.toInt())
        }
        // Uniform auto-size with granularity or max left at the -1 default uses the library
        // defaults. Any other type value, including NONE, makes no auto-size call.
        if (autoSizeConfigType == GOTextConstant.AutoSizeConstant.AUTO_SIZE_TYPE_UNIFORM &&
            (autoSizeStepGranularity <= 0f || autoSizeMaxTextSize <= 0f)) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        } else if (autoSizeConfigType == GOTextConstant.AutoSizeConstant.AUTO_SIZE_TYPE_UNIFORM) {
            // getDimension returns pixels, so the sizes are passed with COMPLEX_UNIT_PX.
            applyAutoSizeConfig(
                autoSizeMinTextSize,
                autoSizeMaxTextSize,
                autoSizeStepGranularity,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
        // The font is applied last and is skipped when useTypeFace returns false.
        setTypeface(fontFlavor)
    }

    /**
     * Each case resolves a dimension for the current context and compares it with textSize in
     * pixels by exact float equality. For example, a text size equal to go_font_size_16 selects
     * go_font_line_height_24. A size that matches no entry leaves the line height unchanged.
     */
    private fun setLineHeightFromTextSize() {
        val textSize = textSize
        val heightDimenId = when(textSize) {
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_14) -> {
                R.dimen.go_font_line_height_20
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_16) -> {
                R.dimen.go_font_line_height_24
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_18) -> {
                R.dimen.go_font_line_height_26
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_20) -> {
                R.dimen.go_font_line_height_28
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_24) -> {
                R.dimen.go_font_line_height_32
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_26) -> {
                R.dimen.go_font_line_height_34
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_28) -> {
                R.dimen.go_font_line_height_36
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_32) -> {
                R.dimen.go_font_line_height_40
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_36) -> {
                R.dimen.go_font_line_height_44
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_40) -> {
                R.dimen.go_font_line_height_56
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_44) -> {
                R.dimen.go_font_line_height_60
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_48) -> {
                R.dimen.go_font_line_height_64
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_56) -> {
                R.dimen.go_font_line_height_72
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_60) -> {
                R.dimen.go_font_line_height_76
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_64) -> {
                R.dimen.go_font_line_height_80
            }
            ResourceHelper.getDimensionSafe(context, R.dimen.go_font_size_88) -> {
                R.dimen.go_font_line_height_104
            }
            else -> null
        }
        heightDimenId?.let {
            // setLineHeight takes whole pixels, so the integer pixel size of the dimension is
            // used.
            val height = ResourceHelper.getDimensionPixelSize(context, heightDimenId)
            setLineHeight(height)
        }
    }

    /**
     * Both overloads let super apply the style first, then re-apply the font flavor from that same
     * style.
     */
    override fun setTextAppearance(context: Context?, resId: Int) {
        super.setTextAppearance(context, resId)
        updateTextAppearance(resId)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        updateTextAppearance(resId)
    }

    open fun useTypeFace(): Boolean {
        return true
    }

    fun setTypeface(fontType: Int) {
        if (!useTypeFace()) return
        GOFontUtils.applyFont(this, fontType)
    }

    /**
     * A style without the font flavor attribute yields flavor 0, and that flavor is still applied.
     */
    fun updateTextAppearance(resId: Int) {
        val a = context.obtainStyledAttributes(resId, R.styleable.GOTextView)
        val fontFlavor = a.getInt(R.styleable.GOTextView_go_text_font_flavor, 0)
        a.recycle()
        GOLogger.d(TAG, "updateTextAppearance:${fontFlavor}")
        GOFontUtils.applyFont(this, fontFlavor)
    }

    /**
     * All three sizes are truncated to Int. When min is not below max, min becomes max minus one
     * but never less than 1. For example, min 24 and max 20 give min 19, while min 5 and max 1
     * give min 1, equal to max. An exception from the library call is caught and logged, not
     * thrown to the caller.
     */
    fun applyAutoSizeConfig(autoSizeMinTextSize: Float, autoSizeMaxTextSize: Float, autoSizeStepGranularity: Float, unit: Int) {
        // the minimum has to stay below the maximum
        val minTextSize: Int = if (autoSizeMinTextSize.toInt() < autoSizeMaxTextSize.toInt()) {
            autoSizeMinTextSize.toInt()
        } else {
            (autoSizeMaxTextSize.toInt() - 1).coerceAtLeast(1)
        }
        val maxTextSize = autoSizeMaxTextSize.toInt()
        val stepSize = autoSizeStepGranularity.toInt()
        try {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                minTextSize,
                maxTextSize,
                stepSize,
                unit
            )
        } catch (e: Exception) {
            GlobalOneState.logger?.info(TAG, "setAutoSizeTextTypeUniform error: ${e.message}, cause: ${e.cause?.message}, stacktrace: ${e.stackTrace}")
        }

    }
}
