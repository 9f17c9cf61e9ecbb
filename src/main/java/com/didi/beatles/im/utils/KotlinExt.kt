package com.didi.beatles.im.utils

import android.content.res.Resources

/**
 * dp --> px(float)
 */
fun Float.dp2px(): Float = android.util.TypedValue.applyDimension(
    android.util.TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
)

/**
 * true if the sequence is not null, not empty and not the text "null"
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = if (this.isNullOrEmpty() || this.equals("null")) false else true

/**
 * dp --> px(int)
 */
fun Int.dp2px(): Int = android.util.TypedValue.applyDimension(
    android.util.TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
).toInt()
