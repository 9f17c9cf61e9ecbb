/*
 * Measures the advance width of text with a new TextPaint set to the given pixel size and
 * typeface, and truncates the float width to Int.
 */
package com.garmetro.didi.global.merchant.common.util

import android.graphics.Typeface
import android.text.TextPaint

object TextMeasurer {
    fun measureTextWidth(
        text: String,
        textSize: Int,
        typeface: Typeface?
    ): Int {
        val textPaint =
            TextPaint().apply {
                this.textSize = textSize.toFloat()
                this.typeface = typeface
            }
        return textPaint.measureText(text).toInt()
    }
}
