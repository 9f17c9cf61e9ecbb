/*
 * Applies brightness, saturation and contrast amounts to a source bitmap, each scaled by one
 * shared intensity. Subclasses fix the three amounts through the protected setters, and
 * setProgress changes only the intensity. transform then combines the three colour matrices and
 * draws the source through them into one reused output bitmap.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint

import androidx.annotation.FloatRange
import androidx.annotation.IntRange

import imagefilter.BaseImageFilter

open class SimpleFilter : BaseImageFilter() {
    /**
     * Set by setProgress as progress/50, so progress 50 gives 1.0 and progress 100 gives 2.0,
     * which doubles every adjustment.
     */
    private var intensity = 1f // 滤镜强度
    private var brightness = 0f // 亮度
    private var saturation = 0f // 饱和度
    private var contrast = 0f // 对比度
    private val paint = Paint()
    private val matrix = Matrix()
    private val colorMatrix = ColorMatrix()
    private var canvas: Canvas? = null
    /**
     * Output buffer reused while the requested size stays the same, so each call returns the same
     * object.
     */
    private var bitmap: Bitmap? = null

    override fun transform(src: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cleared first because postConcat below accumulates; without the reset each call would
        // stack the earlier adjustments again.
        colorMatrix.reset()
        if (bitmap == null || bitmap!!.isRecycled || bitmap!!.width != outWidth || bitmap!!.height != outHeight) {
            if (bitmap != null) {
                bitmap!!.recycle()
            }
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap!!)
        }

        // 亮度
        val brightnessMatrix =
            buildBrightnessMatrix(brightness * intensity + 1)

        // 饱和度
        val saturationMatrix =
            buildSaturationMatrix(saturation * intensity + 1)

        // 对比度
        val contrastMatrix =
            buildContrastMatrix(contrast * intensity + 1)

        // postConcat applies each new matrix after the ones already present, so brightness acts
        // first, then saturation, then contrast.
        colorMatrix.postConcat(brightnessMatrix)
        colorMatrix.postConcat(saturationMatrix)
        colorMatrix.postConcat(contrastMatrix)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        // The matrix stays identity, so src is drawn at its own size at the top-left of the
        // output.
        canvas!!.drawBitmap(src, matrix, paint)
        return bitmap!!
    }

    // 调节对比度 1对比度不变  1-2 增大对比度 0-1减小对比度
    private fun buildContrastMatrix(intensity: Float): ColorMatrix {
        val colorMatrix = ColorMatrix()
        val scale = intensity
        // This offset keeps mid-grey fixed: with intensity 1.06 the offset is -7.68, and a channel
        // at 128 maps to 128*1.06-7.68 = 128.
        val translate = (128 * (1 - intensity))
        colorMatrix.setScale(scale, scale, scale, 1.0f)

        //最后一列代表偏移值
        colorMatrix.array[4] = translate.toFloat()
        colorMatrix.array[9] = translate.toFloat()
        colorMatrix.array[14] = translate.toFloat()
        return colorMatrix
    }

    private fun buildBrightnessMatrix(brightness: Float): ColorMatrix {
        val colorMatrix = ColorMatrix()
        colorMatrix.setScale(brightness, brightness, brightness, 1f)
        return colorMatrix
    }

    // 调节饱和度  1不变  0-1降低饱和度 1-2增大饱和度
    private fun buildSaturationMatrix(saturation: Float): ColorMatrix {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(saturation)
        return colorMatrix
    }

    fun setProgress(@IntRange(from = 0, to = 100) progress: Int) {
        // Only the intensity changes here; the three amounts set by subclasses stay as they were.
        this.intensity = progress.toFloat() / PROGRESS_DIVISOR
        refreshView()
    }

    protected fun setBrightness(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        this.brightness = value
    }

    protected fun setSaturation(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        this.saturation = value
    }

    protected fun setContrast(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        this.contrast = value
    }

    companion object {
        const val PROGRESS_DIVISOR = 50
    }
}
