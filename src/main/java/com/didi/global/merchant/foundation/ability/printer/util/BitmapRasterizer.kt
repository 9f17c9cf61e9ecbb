/*
 * Draws bitmaps onto a white canvas and turns the canvas into a one-bit-per-pixel byte array with
 * an eight-byte header. The constructor sizes the canvas from the source width and draws the
 * source at the top. drawBitmap raises the tracked height. toRasterBytes packs every row up to
 * feedHeight and then recycles the canvas, so it must be the last call.
 */
package com.didi.global.merchant.foundation.ability.printer.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class BitmapRasterizer(btm: Bitmap?) {
    var bitmap: Bitmap? = null
    var paint: Paint? = null
    var canvas: Canvas? = null
    var width = 0
    /**
     * Bottom edge of the lowest bitmap drawn so far. It only ever increases.
     */
    var height = 0f
    var rowBuffer: ByteArray? = null

    val feedHeight: Int
        get() = height.toInt() + 20

    init {
        if (btm != null) {
            initBitmap(btm.width)
        }
        if (paint == null) {
            initPaint()
        }

        if (btm != null) {
            drawBitmap(0f, 0f, btm)
        }
    }

    fun drawBitmap(x: Float, y: Float, btm: Bitmap?) {
        try {

            canvas!!.drawBitmap(btm!!, x, y, null)
            if (height < y + btm.height) {
                height = y + btm.height
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The passed bitmap is recycled even when drawing fails, so callers must not reuse it.
            btm?.recycle()
        }
    }

    fun initBitmap(width: Int) {
        // feedHeight must stay within this height (ten times the width), or the copy in
        // toRasterBytes fails.
        bitmap = Bitmap.createBitmap(width, width * 10, Bitmap.Config.RGB_565)
        canvas = Canvas(bitmap!!)
        canvas?.drawColor(Color.WHITE)
        this.width = width
        // One byte holds eight pixels, and pixels past the last multiple of 8 are dropped. For
        // example, width 385 gives 48 bytes.
        rowBuffer = ByteArray(width / 8)
    }

    fun initPaint() {
        paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.color = Color.BLACK
        paint!!.style = Paint.Style.STROKE
    }

    fun toRasterBytes(): ByteArray {
        val bitmap = Bitmap.createBitmap(this.bitmap!!, 0, 0, width, feedHeight)
        val feedHeight = this.feedHeight
        // Example: width 384 and height 100 give feedHeight 120, so the array holds 48 * 120 + 8 =
        // 5768 bytes.
        val dataLen = width / 8 * feedHeight + 8
        val ret = ByteArray(dataLen)
        // HEADER
        ret[0] = 0x1D
        ret[1] = 0x76
        ret[2] = 0x30
        ret[3] = 0x00
        val xL = width / 8
        ret[4] = xL.toByte()
        val xH = 0
        ret[5] = xH.toByte()
        // A row count of 300 is stored as 44 low and 1 high.
        val yL = feedHeight % 256
        ret[6] = (yL).toByte()
        val yH = feedHeight / 256
        ret[7] = (yH).toByte()
        // DATA
        var idx = 7
        repeat(feedHeight) { row ->
            val xByteSize = width / 8
            for (col in 0 until xByteSize) {
                // Any non-white pixel sets its bit. The leftmost pixel is the high bit, so a group
                // with only its first pixel dark gives 128.
                val bit0 = if (bitmap.getPixel(col * 8, row) == Color.WHITE) 0 else 1
                val bit1 = if (bitmap.getPixel(col * 8 + 1, row) == Color.WHITE) 0 else 1
                val bit2 = if (bitmap.getPixel(col * 8 + 2, row) == Color.WHITE) 0 else 1
                val bit3 = if (bitmap.getPixel(col * 8 + 3, row) == Color.WHITE) 0 else 1
                val bit4 = if (bitmap.getPixel(col * 8 + 4, row) == Color.WHITE) 0 else 1
                val bit5 = if (bitmap.getPixel(col * 8 + 5, row) == Color.WHITE) 0 else 1
                val bit6 = if (bitmap.getPixel(col * 8 + 6, row) == Color.WHITE) 0 else 1
                val bit7 = if (bitmap.getPixel(col * 8 + 7, row) == Color.WHITE) 0 else 1
                rowBuffer!![col] =
                    (bit0 * 128 + bit1 * 64 + bit2 * 32 + bit3 * 16 + bit4 * 8 + bit5 * 4 + bit6 * 2 + bit7).toByte()
            }
            for (i in 0 until width / 8) {
                idx++
                ret[idx] = rowBuffer!![i]
            }
        }

        // The canvas is released here, so a second call has no bitmap to copy.
        this.bitmap?.recycle()
        this.bitmap = null

        return ret
    }
}
