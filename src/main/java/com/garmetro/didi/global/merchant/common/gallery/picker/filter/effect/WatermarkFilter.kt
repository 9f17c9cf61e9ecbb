/*
 * Draws a bold text label over the source bitmap at one of four corners, placed by fractional
 * insets. The setters only store values, and transform reads them each time it runs. transform
 * scales the configured text size by how the current source compares with the recorded source
 * size. It rotates the source about its centre when imageSourceType is 0, then draws the source
 * and the text into one reused output bitmap.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import androidx.annotation.FloatRange

import com.didi.rfusion.R
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.utils.ResourceUtils

import imagefilter.BaseImageFilter

import kotlin.math.min

/**
 * @Description 水印相关
 *
 */
class WatermarkFilter(
    private val context: Context,
    private val imageSourceType: Int,
    private val degrees: Float
) : BaseImageFilter() {

    // 文字paint
    private val textPaint = TextPaint()

    private var bitmap: Bitmap? = null
    private var paint = Paint()
    private var matrix = Matrix()
    private var canvas: Canvas? = null

    private var text: String? = null
    private var textSize: Float = ResourceUtils.getDimension(R.dimen.f_10)
    private var textColor: Int = ResourceUtils.getColor(R.color.rf_color_v2_grey3_3_a60)

    /**
     * Fractions of the bitmap width and height, used as insets from the chosen corner's edges.
     */
    private var ratioY = 0f
    private var ratioX = 0f

    /**
     * Reference size that the configured text size belongs to; while either is 0, no scaling is
     * applied.
     */
    private var sourceWidth = 0
    private var sourceHeight = 0

    enum class Location { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    private var location = Location.BOTTOM_RIGHT


    override fun transform(src: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (bitmap == null || bitmap!!.isRecycled || bitmap!!.width != outWidth
            || bitmap!!.height != outHeight
        ) {
            bitmap?.recycle()
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap!!)
        }
        // With no text, the source itself is returned rather than the output bitmap.
        if (text.isNullOrEmpty()) {
            return src
        }
        // 根据bitmap之前的比例计算出文字大小
        var srcRatio = 1f
        // Example: reference 1000x800 and current 500x600 give min(0.5, 0.75) = 0.5, which halves
        // the text size.
        if (sourceWidth != 0 && sourceHeight != 0) {
            srcRatio = min(
                src.width.toFloat() / sourceWidth,
                src.height.toFloat() / sourceHeight
            )
        }
        textPaint.textSize = textSize * srcRatio
        textPaint.color = textColor
        textPaint.typeface = RFFontUtils.getTypeface(context, Typeface.BOLD)

        val bitmapWidth = src.width
        val bitmapHeight = src.height
        val textWidth = textPaint.measureText(text)
        val fontMetrics = textPaint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        var textStartX = 0f
        var textStartY = 0f
        when (location) {
            Location.TOP_LEFT -> {
                textStartX = bitmapWidth * ratioX
                textStartY = bitmapHeight * ratioY
            }
            Location.TOP_RIGHT -> {
                // Right-hand corners subtract the measured text width so the text ends at the
                // inset: width 1000, ratioX 0.05 and a 120-pixel text start at 950-120 = 830.
                textStartX = bitmapWidth * (1 - ratioX) - textWidth
                textStartY = bitmapHeight * ratioY
            }
            Location.BOTTOM_LEFT -> {
                textStartX = bitmapWidth * ratioX
                // Y is the baseline passed to drawText, so at top corners the glyphs rise above it
                // and at bottom corners descenders fall below it.
                textStartY = bitmapHeight * (1 - ratioY)
            }
            Location.BOTTOM_RIGHT -> {
                textStartX = bitmapWidth * (1 - ratioX) - textWidth
                textStartY = bitmapHeight * (1 - ratioY)
            }
        }
        // 仅在图片来源类型为0时旋转
        if (imageSourceType == 0) {
            // The rotation pivots on the source centre and stays in the matrix for later calls;
            // the text is drawn unrotated.
            matrix.setRotate(degrees, bitmapWidth / 2f, bitmapHeight / 2f)
        }
        canvas!!.drawBitmap(src, matrix, paint)
        canvas!!.drawText(text!!, textStartX, textStartY, textPaint)
        return bitmap!!
    }

    fun setSourceSize(width: Int, height: Int) {
        sourceWidth = width
        sourceHeight = height
    }

    // 设置水印做对应的数据
    fun setPosition(
        location: Location, @FloatRange(from = 0.0, to = 1.0)
        ratioX: Float, @FloatRange(from = 0.0, to = 1.0)
        ratioY: Float
    ) {
        this.location = location
        this.ratioX = ratioX
        this.ratioY = ratioY
    }

    fun setText(text: String) {
        this.text = text
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    fun setTextSize(size: Float) {
        textSize = size
    }
}
