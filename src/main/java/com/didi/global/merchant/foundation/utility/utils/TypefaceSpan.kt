/*
 * A text span that sets a given Typeface on the paint for both drawing and measuring, so measured
 * widths match the drawn glyphs.
 */
package com.didi.global.merchant.foundation.utility.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        applyTypeface(tp)
    }

    override fun updateMeasureState(p: TextPaint) {
        applyTypeface(p)
    }

    private fun applyTypeface(paint: TextPaint) {
        // A null typeface leaves the paint unchanged, so the span then has no effect.
        typeface?.let {
            paint.typeface = it
        }
    }
}
