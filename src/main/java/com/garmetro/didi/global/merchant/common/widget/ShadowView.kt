/*
 * Draws one thick line with a shadow layer just outside one edge of this view, so that only a
 * shadow appears next to that edge. XML attributes set the side, color, thickness, blur, offsets
 * and an optional sibling id. On each size change the thickness is taken from that sibling's
 * measured width or height, the paint is rebuilt and the line endpoints are recomputed. applyPaint
 * must run again after any change to the thickness, color or shadow fields.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.garmetro.didi.global.merchant.R
import extensions.getColorCompat
import extensions.isNotEmpty

/**
 * 此view作用是添加阴影
 */
class ShadowView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Serves as the stroke width and sets the offset from the edge. For example, with the bottom
     * side, a height of 10 and a thickness of 4, the line sits at y=12 and covers y from 10 to 14.
     */
    private var baseDimen: Float = 0f

    private var shadowRadius: Float = 0f
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f
    private var baseView: View? = null
    private var startX = 0f
    private var startY = 0f
    private var stopX = 0f
    private var stopY = 0f

    /**
     * A value outside 1..4 matches no branch in updateLinePoints, so every endpoint stays at 0.
     */
    private var side = SIDE_BOTTOM

    @ColorInt
    private var shadowColor: Int = context.getColorCompat(com.didi.global.merchant.R.color.merchant_color_000000)
    /**
     * -1 means there is no sibling to measure.
     */
    private var baseViewId: Int = -1

    private val paint : Paint by lazy { Paint() }

    /**
     * Attributes are read before applyPaint so the paint starts with the XML values.
     */
    init {
        readStyledAttributes()
        applyPaint()
    }

    private fun applyPaint() {
        paint.color = shadowColor
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = baseDimen
        // The shadow uses the same color as the line.
        paint.setShadowLayer(
            shadowRadius,
            shadowDx,
            shadowDy,
            shadowColor
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawLine(
            startX, startY,
            stopX, stopY,
            paint
        )

    }

    /**
     * The sibling is looked up once in the parent and cached, and its size comes from its latest
     * measure pass.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (baseView == null && baseViewId != -1 && parent != null) {
            baseView = (parent as ViewGroup).findViewById(baseViewId)
        }
        baseView?.let {
            if (it.isNotEmpty) {
                // Left and right sides take the sibling's width, while top and bottom take its
                // height.
                baseDimen = if (side == SIDE_RIGHT || side == SIDE_LEFT) {
                    it.measuredWidth
                } else {
                    it.measuredHeight
                }.toFloat()
                applyPaint()
            }
        }

        // Runs after the thickness update, so the endpoint offset uses the new thickness.
        updateLinePoints(w, h)
    }

    /**
     * Endpoints are not recomputed here; their offset follows the new value only at the next
     * onSizeChanged.
     */
    fun setBaseViewDimen(dimen: Float) {
        baseDimen = dimen
        applyPaint()
        invalidate()
    }

    /**
     * Every getter falls back to the field's current value when the attribute is absent. The blur
     * is read as a plain float and is not scaled like the dimensions.
     */
    private fun readStyledAttributes() {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ShadowView)
            side = typedArray.getInt(R.styleable.ShadowView_shadowGravity, side)
            shadowColor = typedArray.getColor(R.styleable.ShadowView_color, shadowColor)
            baseDimen = typedArray.getDimension(R.styleable.ShadowView_baseViewDimen, baseDimen)
            shadowRadius = typedArray.getFloat(R.styleable.ShadowView_shadowValue, shadowRadius)
            shadowDx = typedArray.getDimension(R.styleable.ShadowView_offsetX, shadowDx)
            shadowDy = typedArray.getDimension(R.styleable.ShadowView_offsetY, shadowDy)
            baseViewId = typedArray.getResourceId(R.styleable.ShadowView_baseView, baseViewId)

            typedArray.recycle()
        }
    }

    /**
     * Coordinates are relative to this view, so right and bottom lines lie beyond width or height
     * and left and top lines lie at negative positions.
     */
    private fun updateLinePoints(width: Int, height: Int) {
        when (side) {
            SIDE_RIGHT -> {
                startX = width.toFloat() + baseDimen / 2
                startY = 0f
                stopX = width.toFloat() + baseDimen / 2
                stopY = height.toFloat()
            }
            SIDE_BOTTOM -> {
                startX = 0f
                startY = height.toFloat() + baseDimen / 2
                stopX = width.toFloat()
                stopY = height.toFloat() + baseDimen / 2
            }
            SIDE_LEFT -> {
                startX = -baseDimen / 2
                startY = 0f
                stopX = -baseDimen / 2
                stopY = height.toFloat()
            }
            SIDE_TOP -> {
                startX = 0f
                startY = -baseDimen / 2
                stopX = width.toFloat()
                stopY = -baseDimen / 2
            }
        }

    }


    companion object {
        const val SIDE_RIGHT = 1
        const val SIDE_BOTTOM = 2
        const val SIDE_LEFT = 3
        const val SIDE_TOP = 4
    }
}
