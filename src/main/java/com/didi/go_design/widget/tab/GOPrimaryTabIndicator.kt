/*
 * Draws a curved arc as the primary tab's selection indicator and grows or erases it over a short
 * animation. The full curve is built once from dimension resources and handed to a PathMeasure.
 * Each onDraw copies a slice of that curve into a scratch path, chosen from tabSelected,
 * useAnimationProgress and progress. updateSelection sets those flags and either redraws at once
 * or starts the animator. The animator's updates drive progress and paint alpha, and its end
 * listener hides a deselected indicator. onMeasure fixes the view size to the curve's extent plus
 * the drawing offsets.
 */
package com.didi.go_design.widget.tab

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.utils.ResourceHelper
import com.didi.go_design.R

/**
 * 主 Tab 选中指示器，以路径动画绘制弧线
 */
class GOPrimaryTabIndicator : View {

    private var paint: Paint = Paint()

    private var path: Path = Path()

    private var segmentPath: Path = Path()

    private var pathMeasure: PathMeasure = PathMeasure()

    private var tabSelected = false

    /**
     * When false, onDraw ignores progress and strokes the whole curve; only updateSelection
     * changes it.
     */
    private var useAnimationProgress = true

    /**
     * Runs from 0 to 1 during the animation. When selecting it is the drawn fraction of the curve;
     * when deselecting it is the erased fraction, counted from the start.
     */
    private var progress = 0f

    private val animationDuration = 150L

    private var animator: Animator? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?,defStyleAttr:Int) : super(context, attributeSet,defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        paint.run {
            style = Paint.Style.STROKE
            color = ResourceHelper.getColor(this@GOPrimaryTabIndicator.context, R.color.go_comp_primary_tab_indicator_color)
            strokeWidth = ResourceHelper.getDimensionSafe(this@GOPrimaryTabIndicator.context, R.dimen.go_comp_primary_tab_indicator_paint_size)
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
        path = Path()
        segmentPath = Path()

        val startY = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_start_y)
        val contourX = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_contour_x)
        val endX = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_end_x)
        val endY = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_end_y)

        // 绘制基准路径
        path.run {
            moveTo(0f, startY)
            // Quadratic curve from (0, startY) to (endX, endY) with its control point at
            // (contourX, 0), so the arc bows toward the top edge.
            quadTo(contourX, 0f, endX, endY)
        }

        // The measure reads the path now; any later edit to path would need setPath again.
        // forceClosed is false, so length is that of the open curve.
        pathMeasure.setPath(path, false)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() jumps to the final value and calls onAnimationEnd, so a deselection in progress
        // still finishes as GONE.
        animator?.end()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val translateX = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_canvas_translate_x)
        val translateY = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_canvas_translate_y)
        // Shifts the origin by the same offsets onMeasure adds as margins around the curve.
        canvas.translate(translateX, translateY)

        segmentPath.reset()
        val startY = ResourceHelper.getDimensionSafe(this.context, R.dimen.go_comp_primary_tab_indicator_paint_start_y)
        segmentPath.moveTo(0f, startY)

        val pathLength = pathMeasure.length
        if (useAnimationProgress) {
            if (tabSelected) {
                // Example: length 120 and progress 0.5 draw 0..60, so the arc grows from its left
                // end.
                pathMeasure.getSegment(0f, progress * pathLength, segmentPath, true)
            } else {
                // Example: length 120 and progress 0.5 leave 60..120, so the arc shrinks toward
                // its right end.
                pathMeasure.getSegment(progress * pathLength, pathLength, segmentPath, true)
            }
        } else {
            pathMeasure.getSegment(0f, pathLength, segmentPath, true)
        }

        canvas.drawPath(segmentPath, paint)
    }

    /**
     * Both incoming specs are ignored. Width is endX plus twice translate_x, and height is startY
     * plus extra_y, always EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 绘制坐标系映射，画布原点移动
        val w: Int = (ResourceHelper.getDimensionPixelSize(this.context, R.dimen.go_comp_primary_tab_indicator_paint_end_x)
                + ResourceHelper.getDimensionPixelSize(this.context, R.dimen.go_comp_primary_tab_indicator_paint_canvas_translate_x) * 2)
        val h: Int = (ResourceHelper.getDimensionPixelSize(this.context, R.dimen.go_comp_primary_tab_indicator_paint_start_y)
                + ResourceHelper.getDimensionPixelSize(this.context, R.dimen.go_comp_primary_tab_indicator_paint_canvas_extra_y))

        val wSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        super.onMeasure(wSpec, hSpec)
    }

    fun updateSelection(select: Boolean, isInit: Boolean) {
        // With isInit, the curve is drawn whole and made visible without animating, whatever
        // select is.
        useAnimationProgress = !isInit
        tabSelected = select

        if (isInit) {
            visibility = View.VISIBLE
            invalidate()
        } else {
            startAnimation()
        }
    }

    fun startAnimation() {
        // Returns early while a run is active. Because the listeners read tabSelected live, that
        // run then continues under the new state.
        if (animator != null && animator!!.isRunning) {
            return
        }

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = animationDuration
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            //动画是0-1
            progress = valueAnimator.animatedValue as Float
            // Example: at progress 0.4, selecting gives alpha 102, while deselecting gives (1 -
            // 0.4) * 255 = 153.
            val alpha: Int = (if (tabSelected) {
                progress * MAX_ALPHA
            } else {
                (1 - progress) * MAX_ALPHA
            }).toInt()
            paint.alpha = alpha
            invalidate()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // 动画开始，显示指示器
                if (tabSelected) {
                    // Only selection shows the view at the start. Deselection keeps it visible
                    // until the erase completes.
                    visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // 动画结束，隐藏指示器
                if (!tabSelected) {
                    visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        // Kept so the next startAnimation and onDetachedFromWindow can find it.
        this.animator = animator
    }

    companion object {
        /**
         * Fully opaque Paint alpha.
         */
        private const val MAX_ALPHA = 255
    }
}
