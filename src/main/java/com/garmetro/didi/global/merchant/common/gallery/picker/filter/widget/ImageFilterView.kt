/*
 * An image view that, once a filter is attached, draws its normal content into an offscreen bitmap
 * the size of the view, runs that bitmap through the filter, and paints the result instead. The
 * filtered result is cached until invalidateFilter marks it stale, which setFilter does on every
 * change. saveImage filters the drawable's own bitmap at its full size through renderToBitmap,
 * then saveBitmap compresses it into the output URI and reports through the callback. Saving needs
 * the image set through setImageURI and shown as a BitmapDrawable.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.BaseAudioPlayer
import com.yalantis.ucrop.util.BitmapLoadUtils
import imagefilter.BaseImageFilter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class ImageFilterView : AppCompatImageView {

    private var filter: BaseImageFilter? = null
    private var canvasBitmap: Bitmap? = null
    private var offscreenCanvas: Canvas? = null
    private var filteredBitmap: Bitmap? = null
    private val paint = Paint()
    private val matrix: Matrix = Matrix()
    private var needsFilter = false
    private var imageUri: Uri? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private fun getViewBitmap(): Bitmap? {
        val drawable = drawable
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else null
    }

    override fun onDraw(canvas: Canvas) {
        if (filter == null) {
            super.onDraw(canvas)
        } else {
            // Render the image offscreen, then draw the filtered result onto the real canvas
            if (canvasBitmap == null || canvasBitmap!!.width != width || canvasBitmap!!.height != height) {
                canvasBitmap?.recycle()
                canvasBitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                offscreenCanvas = Canvas(canvasBitmap!!)
            }
            super.onDraw(offscreenCanvas!!)
            // The filter runs again only when there is no cached result, it was recycled, or it
            // was flagged stale; otherwise each draw reuses the cached bitmap even if the
            // offscreen content changed.
            if (filteredBitmap == null || filteredBitmap!!.isRecycled || needsFilter) {
                needsFilter = false
                filteredBitmap =
                    filter!!.transform(canvasBitmap!!, width, height)
            }
            // The matrix is never changed here, so the result is drawn unscaled at the view's
            // origin.
            canvas.drawBitmap(filteredBitmap!!, matrix, paint)
        }
    }

    fun setFilter(filter: BaseImageFilter?) {
        // Setting the same filter again skips detaching, reattaching and re-filtering.
        if (this.filter == filter) {
            return
        }
        // The old filter is detached before the new one is attached to this view.
        this.filter?.clearImageView()
        this.filter = filter
        this.filter?.setImageView(this)
        invalidateFilter()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        this.imageUri = uri
    }


    /**
     * With no filter, this reports success with the original URI and returns null, so saveImage
     * writes nothing; with a filter, it returns the filtered bitmap without calling the callback.
     */
    fun renderToBitmap(callback: BaseAudioPlayer): Bitmap? {
        if (imageUri == null) {
            callback.onFailure(IllegalAccessError("you must be set right image uri"))
            return null
        }
        val bitmap = getViewBitmap()
        if (bitmap == null) {
            callback.onFailure(IllegalAccessError("set image must be bitmap"))
            return null
        }
        if (filter == null)
            callback.onSuccess(imageUri!!, bitmap.width, bitmap.height)
        else {
            return filter!!.transform(bitmap, bitmap.width, bitmap.height)
        }
        return null
    }

    fun invalidateFilter() {
        needsFilter = true
        invalidate()
    }

    fun saveBitmap(
        outputUri: Uri,
        image: Bitmap,
        compressFormat: CompressFormat,
        callback: BaseAudioPlayer
    ) {
        var outputStream: OutputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            outputStream = context.contentResolver.openOutputStream(outputUri)
            byteArrayOutputStream = ByteArrayOutputStream()
            // The whole image is compressed into memory at quality 100 before it is written out in
            // one call.
            image.compress(compressFormat, 100, byteArrayOutputStream)
            val result: ByteArray = byteArrayOutputStream.toByteArray()
            outputStream!!.write(result)
            callback.onSuccess(outputUri, image.width, image.height)
        } catch (error: IOException) {
            callback.onFailure(error)
        } finally {
            BitmapLoadUtils.close(outputStream)
            BitmapLoadUtils.close(byteArrayOutputStream)
        }
    }

    fun saveImage(outputUri: Uri, compressFormat: CompressFormat, callback: BaseAudioPlayer) {
        val image = renderToBitmap(callback) ?: return
        saveBitmap(outputUri, image, compressFormat, callback)
    }

}
