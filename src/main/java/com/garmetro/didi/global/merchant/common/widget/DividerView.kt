/*
 * Draws one dashed line through the center of the view, either horizontally or vertically. Dash
 * length, gap, stroke width, color and orientation are read once from XML attributes into a single
 * Paint, and onDraw reuses that Paint. setColor can change the color later.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.NonNull
import com.garmetro.didi.global.merchant.R

class DividerView : View {

    companion object {
        /**
         * These values match android:orientation, where horizontal is 0 and vertical is 1.
         */
        var HORIZONTAL = 0
        var VERTICAL = 1
    }

    private var orientation: Int = HORIZONTAL

    private val paint: Paint

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context, attrs,
        defStyleAttr
    ) {


        // When attrs is null, every lookup below falls back to its default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)

        var space = 0f
        var line = 0f
        var width = 0f
        var color = 0
        try {
            // Dash length, gap and stroke width all default to rf_dimen_5.
            line = a.getDimension(
                R.styleable.DividerView_dashWidth,
                resources.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_5)
            )
            space = a.getDimension(
                R.styleable.DividerView_dashGap,
                resources.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_5)
            )
            width = a.getDimension(
                R.styleable.DividerView_dividerWidth,
                resources.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_5)
            )
            color = a.getColor(
                R.styleable.DividerView_dividerColor,
                getResources().getColor(com.didi.rfusion.R.color.rf_color_gery_1_0)
            )
            orientation = a.getInt(R.styleable.DividerView_android_orientation, HORIZONTAL)
        } finally {
            // The TypedArray is recycled even if a read throws.
            a.recycle()
        }
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width
        // The intervals are [dash, gap], starting at phase 0. Example: 5 and 5 give a 5px dash
        // followed by a 5px gap, repeated.
        paint.pathEffect = DashPathEffect(floatArrayOf(line, space), 0f)

    }


    override fun onDraw(canvas: Canvas) {
        if (orientation == HORIZONTAL) {
            // The line runs through the vertical middle. The stroke is centered on it, so half the
            // width falls on each side.
            val startY = 0.5f * height
            canvas.drawLine(0f, startY, width.toFloat(), startY, paint)
        } else {
            val startX = 0.5f * this.width
            canvas.drawLine(startX, 0f, startX, height.toFloat(), paint)
        }
    }

    /**
     * invalidate() is needed because onDraw reads the paint only when the view redraws.
     */
    fun setColor(@NonNull color: Int) {
        paint.color = color
        invalidate()
    }
}
