/*
 * GradientDrawable that erases a caller-set rectangle from its own output, leaving a transparent
 * hole in the gradient. Drawing goes into an offscreen layer so the DST_OUT paint removes only
 * this drawable's pixels. When the callback is a View, that View is switched to a hardware layer.
 * Otherwise a canvas layer is saved, and restoreLayer pops it. setRectBounds stores the rectangle
 * and invalidates only when its edges change.
 */
package widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.didi.rfusion.R
import com.didi.rfusion.utils.ResourceUtils

class CutoutGradientDrawable : GradientDrawable() {

    /**
     * DST_OUT clears the destination wherever the source is opaque, so the color's alpha matters
     * while its hue does not.
     */
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = ResourceUtils.getColor(R.color.rf_color_white_100)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val bounds: RectF = RectF()
    /**
     * Save count returned by saveLayer, used only when the callback is not a View.
     */
    private var savedLayerId: Int = 0

    override fun draw(canvas: Canvas) {
        prepareLayer(canvas)
        super.draw(canvas)
        // Cut the rect out of the drawn gradient
        canvas.drawRect(bounds, paint)
        restoreLayer(canvas)
    }


    private fun isViewCallback(callback: Drawable.Callback?): Boolean {
        return callback is View
    }

    fun hasBounds(): Boolean{
        return !bounds.isEmpty
    }

    private fun prepareLayer(canvas: Canvas) {
        val callback: Drawable.Callback? = callback
        if (isViewCallback(callback)) {
            val view = callback as View
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                // The host View keeps the hardware layer after drawing, because nothing switches
                // it back.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            return
        }
        saveLayer(canvas);
    }

    private fun restoreLayer(canvas: Canvas) {
        if (!isViewCallback(callback)) {
            // Pops back to the count saved in prepareLayer, which works only because both calls
            // check the same callback.
            canvas.restoreToCount(savedLayerId)
        }
    }

    private fun saveLayer(canvas: Canvas) {
        savedLayerId = canvas.saveLayer(
            0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(),
            null
        )
    }

    fun setRectBounds(left: Float, top: Float, right: Float, bottom: Float) {
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            // RectF.set(left, top, right, bottom), written with Kotlin's indexed-set operator.
            bounds[left, top, right] = bottom
            invalidateSelf()
        }
    }

    fun setBoundsRect(rect: RectF) {
        setRectBounds(rect.left, rect.top, rect.right, rect.bottom)
    }

    fun clearBounds() {
        // All-zero edges make hasBounds false, and drawRect on an empty rect erases nothing.
        setRectBounds(0f, 0f, 0f, 0f)
    }
}
