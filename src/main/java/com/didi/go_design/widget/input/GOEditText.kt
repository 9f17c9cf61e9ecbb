/*
 * An edit text that applies the design font and a line height when it is built. A line height
 * given in XML wins; otherwise one is looked up from the current text size. It can also keep
 * ancestors from intercepting a touch gesture so the field scrolls its own content.
 */
package com.didi.go_design.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.utils.GOFontUtils

/**
 * <pre>
 *  属性值：
 *  go_edit_text_line_height //指定行高
 *  go_text_font_flavor //字体样式
 *  </pre>
 */
class GOEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * When true, touches from down until up or cancel ask the parent not to intercept, so an
     * enclosing scroller does not take the gesture.
     */
    var enableSelfScroll = false

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // useTypeFace always returns true, so this return is never taken and both line height and
        // font are set.
        if (!useTypeFace()) {
            return
        }
        var lineHeight = 0f
        var fontFlavor = 0
        // Missing attributes fall back to flavor 0 and line height 0; the TypedArray is recycled
        // once both are read.
        context.obtainStyledAttributes(attrs, R.styleable.GOEditText).apply {
            fontFlavor = getInt(R.styleable.GOEditText_go_text_font_flavor, 0)
            lineHeight = getDimension(R.styleable.GOEditText_go_edit_text_line_height, 0f)
            recycle()
        }
        // Zero means no line height was given, so it is derived from the text size the superclass
        // constructor already applied.
        if (lineHeight == 0F) {
            updateLineHeight()
        } else {
            // getDimension gives pixels as a float, and the fraction is cut off, e.g. 20.7px
            // becomes 20.
            TextViewCompat.setLineHeight(this, lineHeight.toInt())
        }
        GOFontUtils.applyFont(this, fontFlavor)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // requestDisallowInterceptTouchEvent on a ViewGroup passes up the whole ancestor
            // chain, not just the direct parent.
            MotionEvent.ACTION_DOWN -> if (enableSelfScroll) parent.requestDisallowInterceptTouchEvent(true)
            // Cleared on up or cancel so the next gesture can be intercepted again; move events go
            // to the empty branch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (enableSelfScroll) parent.requestDisallowInterceptTouchEvent(false)
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Takes a font flavor code, the same kind of value as the XML font flavor attribute, and hands
     * it to the font helper.
     */
    fun setTypeface(fontType: Int) {
        GOFontUtils.applyFont(this, fontType)
    }

    fun useTypeFace(): Boolean {
        return true
    }

    fun updateLineHeight() {
        // Compares the exact pixel text size with each design size, e.g. a size equal to
        // go_font_size_16 maps to go_font_line_height_24. Any size that equals none of them gives
        // null.
        val lineHeight = when (textSize) {
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_14) -> com.didi.go_design.R.dimen.go_font_line_height_20
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_16) -> com.didi.go_design.R.dimen.go_font_line_height_24
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_18) -> com.didi.go_design.R.dimen.go_font_line_height_26
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_20) -> com.didi.go_design.R.dimen.go_font_line_height_28
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_24) -> com.didi.go_design.R.dimen.go_font_line_height_32
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_26) -> com.didi.go_design.R.dimen.go_font_line_height_34
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_28) -> com.didi.go_design.R.dimen.go_font_line_height_36
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_32) -> com.didi.go_design.R.dimen.go_font_line_height_40
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_36) -> com.didi.go_design.R.dimen.go_font_line_height_44
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_40) -> com.didi.go_design.R.dimen.go_font_line_height_56
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_44) -> com.didi.go_design.R.dimen.go_font_line_height_60
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_48) -> com.didi.go_design.R.dimen.go_font_line_height_64
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_56) -> com.didi.go_design.R.dimen.go_font_line_height_72
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_60) -> com.didi.go_design.R.dimen.go_font_line_height_76
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_64) -> com.didi.go_design.R.dimen.go_font_line_height_80
            ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_font_size_88) -> com.didi.go_design.R.dimen.go_font_line_height_104
            else -> null
        }
        // Only a matched size changes the line height; the resource is resolved to whole pixels.
        lineHeight?.let {
            TextViewCompat.setLineHeight(this, ResourceHelper.getDimensionPixelSize(context, it))
        }
    }
}
