/*
 * Extensions on View for testing its visibility state and for changing only selected padding
 * sides.
 */
package app.view

import android.view.View

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.isInvisible(): Boolean {
    return this.visibility == View.INVISIBLE
}

fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun View.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // A null argument keeps that side's current padding.
    val lp = left ?: paddingLeft
    val tp = top ?: paddingTop
    val rp = right ?: paddingRight
    val bp = bottom ?: paddingBottom
    setPadding(lp, tp, rp, bp)
}
