package com.didi.go_design.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import app.utils.ResourceHelper
import com.didi.go_design.R

/**
 * Font styles: 0 regular, 1 medium, 2 bold, 8 extra bold; any other value gives regular.
 */
object GOFontUtils {

    const val STYLE_REGULAR = 0
    const val STYLE_MEDIUM = 1
    const val STYLE_BOLD = 2
    const val STYLE_EXTRA_BOLD = 8

    @JvmStatic
    @JvmOverloads
    fun getTypeface(context: Context, style: Int = STYLE_REGULAR): Typeface {
        val fontRes = when (style) {
            STYLE_MEDIUM -> R.font.didi_sans_pro_medium
            STYLE_BOLD -> R.font.didi_sans_pro_bold
            STYLE_EXTRA_BOLD -> R.font.didi_sans_pro_extra_bold
            else -> R.font.didi_sans_pro_regular
        }
        return ResourceHelper.getFontSafe(context, fontRes) ?: Typeface.DEFAULT
    }

    @JvmStatic
    fun applyFont(textView: TextView?, style: Int) {
        textView ?: return
        textView.typeface = getTypeface(textView.context, style)
    }
}
