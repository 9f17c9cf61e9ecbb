/*
 * GradientDrawable that draws a bar along its bottom edge and a progress fill centered over that
 * bar. draw paints the gradient first. drawBottomBar then writes the bar rect into bounds, and
 * drawProgress copies that rect. So drawProgress relies on drawBottomBar having run first in the
 * same pass.
 */
package widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import androidx.annotation.FloatRange

/**
 * A Drawable with control strokeWidth、color and a line of progress
 *
 */
class ProgressGradientDrawable : GradientDrawable() {

    // Bottom progress line
    val bottomPaint: Paint = Paint()
    private var strokeWidth: Int = 1

    // Fill the progress bar
    val progressPaint: Paint = Paint()
    private var progress: Float = 0f
    val progressRect: Rect = Rect()

    private val bounds: Rect = Rect()

    /**
     * Called outside draw, this uses the bar rect left over from the last draw.
     */
    fun drawProgress(canvas: Canvas) {
        if (!hasProgress()) {
            return
        }

        progressRect.set(bounds)

        // Example: a bar 200 px wide at progress 0.3 gives a 60 px fill. The left edge is inset by
        // (200-60)/2 = 70, so the fill spans 70..130.
        val progress = (bounds.width() * progress).toInt()
        progressRect.left = bounds.left + (bounds.width() - progress) / 2
        progressRect.right = progressRect.left + progress

        canvas.drawRect(progressRect, progressPaint)
    }

    private fun drawBottomBar(canvas: Canvas) {
        bounds.set(getBounds())
        // The bar is strokeWidth pixels tall (1 unless setStroke was called), measured up from the
        // bottom edge.
        bounds.top = bounds.bottom - strokeWidth
        canvas.drawRect(bounds, bottomPaint)
    }

    private fun hasProgress(): Boolean {
        return progress > 0
    }

    fun resetProgress() {
        progress = 0f
        // After a reset, the bar takes the progress color.
        bottomPaint.color = progressPaint.color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawBottomBar(canvas)
        drawProgress(canvas)
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidateSelf()
    }

    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        this.progress = progress
        invalidateSelf()
    }

    /**
     * Does not call super, so no outline stroke is drawn; the width and color apply only to the
     * bottom bar.
     */
    override fun setStroke(width: Int, color: Int) {
        strokeWidth = width
        bottomPaint.color = color
        invalidateSelf()
    }
}
