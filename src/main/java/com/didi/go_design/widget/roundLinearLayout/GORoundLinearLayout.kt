/*
 * Gives a LinearLayout rounded corners by clipping both its own drawing (through draw) and its
 * children (through dispatchDraw) to one rounded-rectangle path built from four corner radii. On
 * API 28 and above the canvas is clipped with clipPath. On older versions the content is drawn
 * into an offscreen layer, and that layer is then masked by drawing the same path with a DST_IN
 * paint, which keeps only the pixels under the path. The path's bounds come from rect, which is
 * filled only in onSizeChanged, so the mask has no real area until the view has been sized.
 */
package com.didi.go_design.widget.roundLinearLayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import com.didi.go_design.R

class GORoundLinearLayout @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    // DST_IN keeps destination pixels only where this paint draws and clears the rest, so the
    // paint is only used between saveLayer and restore, where the destination is the view's own
    // offscreen layer.
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        isDither = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val rect = RectF()
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    init {
        // The per-corner radii are read first, then go_rll_radius, whose -1 default marks it as
        // unset. When it is set to 0 or more it overrides all four corners: top_left 8dp together
        // with radius 4dp gives 4dp on every corner.
        context.obtainStyledAttributes(attrs, R.styleable.GORoundLinearLayout).also {
            topLeftRadius = it.getDimension(R.styleable.GORoundLinearLayout_go_rll_top_left_radius, 0f)
            topRightRadius = it.getDimension(R.styleable.GORoundLinearLayout_go_rll_top_right_radius, 0f)
            bottomLeftRadius = it.getDimension(R.styleable.GORoundLinearLayout_go_rll_bottom_left_radius, 0f)
            bottomRightRadius = it.getDimension(R.styleable.GORoundLinearLayout_go_rll_bottom_right_radius, 0f)
            val radius = it.getDimension(R.styleable.GORoundLinearLayout_go_rll_radius, -1f)
            if (radius >= 0f) {
                setRadius(radius)
            }
            it.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchChildrenClipped(canvas)
        } else {
            dispatchChildrenWithLayer(canvas)
        }
    }

    // super.draw is still called, from inside drawSelfClipped or drawSelfWithLayer, so the lint
    // warning about a missing super call does not apply.
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawSelfClipped(canvas)
        } else {
            drawSelfWithLayer(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The whole view area from (0,0). buildRoundPath and both saveLayer calls read this rect.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    // postInvalidate lets these setters be called off the UI thread. The new radius takes effect
    // on the next frame because buildRoundPath rebuilds the path on every draw.
    fun setBottomLeftRadius(radius: Float) {
        this.bottomLeftRadius = radius
        postInvalidate()
    }

    fun setBottomRightRadius(radius: Float) {
        this.bottomRightRadius = radius
        postInvalidate()
    }

    fun setRadius(radius: Float) {
        this.topLeftRadius = radius
        this.topRightRadius = radius
        this.bottomLeftRadius = radius
        this.bottomRightRadius = radius
        postInvalidate()
    }

    fun setTopLeftRadius(radius: Float) {
        this.topLeftRadius = radius
        postInvalidate()
    }

    fun setTopRightRadius(radius: Float) {
        this.topRightRadius = radius
        postInvalidate()
    }

    private fun dispatchChildrenWithLayer(canvas: Canvas) {
        // The order matters: content is drawn into the layer first, then the DST_IN path trims it,
        // and restore composites the trimmed layer back onto the canvas.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        canvas.drawPath(buildRoundPath(), paint)
        canvas.restore()
    }

    private fun dispatchChildrenClipped(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(buildRoundPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun drawSelfWithLayer(canvas: Canvas) {
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        canvas.drawPath(buildRoundPath(), paint)
        canvas.restore()
    }

    private fun drawSelfClipped(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(buildRoundPath())
        super.draw(canvas)
        canvas.restore()
    }

    private fun buildRoundPath(): Path {
        // A single Path is reused and reset on each call, so the returned object is overwritten by
        // the next call. The radii are given as x,y pairs, clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left.
        path.reset()
        path.addRoundRect(
            rect,
            floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius),
            Path.Direction.CW)
        return path
    }
}
