/*
 * Holds the colors, stroke width, optional corner radius and insets for one calendar cell, and
 * paints them onto a TextView. Instances are built only through the internal create factory. The
 * init block passes each inset side to Preconditions.checkNonNegative. Each applyTo call builds a
 * fresh rectangle GradientDrawable, wraps it in an InsetDrawable and sets that as the view
 * background.
 */
package com.didi.rfusion.widget.calendar

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.didi.rfusion.material.internal.Preconditions

class RFCalendarItemStyle private constructor(
    val backgroundColor: ColorStateList, val textColor: ColorStateList,
    val strokeColor: ColorStateList, val strokeWidth: Int,
    val cornerRadius: Float?,
    private val insets: Rect
) {

    init {
        Preconditions.checkNonNegative(insets.left)
        Preconditions.checkNonNegative(insets.top)
        Preconditions.checkNonNegative(insets.right)
        Preconditions.checkNonNegative(insets.bottom)
    }

    val insetLeft: Int
        get() = insets.left

    val insetTop: Int
        get() = insets.top

    val insetRight: Int
        get() = insets.right

    val insetBottom: Int
        get() = insets.bottom

    companion object {
        /**
         * Takes a non-null radius, so styles built here always apply a corner radius even though
         * the property allows null.
         */
        internal fun create(
            backgroundColor: ColorStateList, textColor: ColorStateList,
            strokeColor: ColorStateList, strokeWidth: Int,
            cornerRadius: Float, insets: Rect
        ): RFCalendarItemStyle {
            return RFCalendarItemStyle(
                backgroundColor,
                textColor,
                strokeColor,
                strokeWidth,
                cornerRadius,
                insets
            )
        }
    }

    /**
     * Background and stroke use only each ColorStateList's default color, so pressed or other
     * states don't change them. The text keeps the full state list and does follow view state.
     */
    fun applyTo(item: TextView) {
        val shape: GradientDrawable = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor.defaultColor)
            setStroke(strokeWidth, strokeColor.defaultColor)
            item.setTextColor(textColor)
            // The qualified reference is needed because, inside apply, a plain cornerRadius would
            // resolve to the drawable's own property. A null radius leaves the drawable's square
            // corners.
            this@RFCalendarItemStyle.cornerRadius?.let {
                cornerRadius = it
            }
        }
        ViewCompat.setBackground(
            item,
            InsetDrawable(shape, insetLeft, insetTop, insetRight, insetBottom)
        )
    }
}
