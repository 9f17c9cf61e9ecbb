/*
 * A text view for icon fonts: it loads the design typeface, drops the extra font padding and
 * centers its glyph.
 */
package com.didi.go_design.widget.icon

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.didi.go_design.utils.GOFontUtils

/**
 * 图标字体的控件
 */
class GOIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Skipped in the layout editor preview, which then renders with the default typeface;
        // padding and gravity still apply.
        if (!isInEditMode) {
            typeface = GOFontUtils.getTypeface(context)
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
    }
}
