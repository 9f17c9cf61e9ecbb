/*
 * Collects crop options for the image crop page into a Bundle and opens that page. Each with* call
 * writes one value into args under a key from the companion and returns the same instance, so
 * calls can be chained. The keys form the contract that ImageCropPage reads back from its own
 * args. start() copies args into a new page, hands over the callback and pushes the page for a
 * result. Every option therefore has to be set before start().
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.crop

import android.net.Uri
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback

/**
 * The constructor is private, so instances are created only through of().
 */
class ImageCrop private constructor(source: Uri, destination: Uri) {

    companion object {

        const val UCROP_PACKAGE = "com.yalantis.ucrop"

        const val INPUT_URI = "$UCROP_PACKAGE.InputUri"
        const val OUTPUT_URI = "$UCROP_PACKAGE.OutputUri"

        const val COMPRESSION_QUALITY = "$UCROP_PACKAGE.CompressionQuality"
        const val MIME_TYPE = "$UCROP_PACKAGE.MimeType"

        const val ASPECT_RATIO_X = "$UCROP_PACKAGE.AspectRatioX"
        const val ASPECT_RATIO_Y = "$UCROP_PACKAGE.AspectRatioY"
        const val OVERLAY = "$UCROP_PACKAGE.Overlay"
        const val TOP_TIP = "$UCROP_PACKAGE.TopTip"
        const val BOTTOM_TIP = "$UCROP_PACKAGE.BottomTip"
        const val SOURCE = "$UCROP_PACKAGE.Source"
        const val CONFIRM_TEXT = "$UCROP_PACKAGE.ConfirmText"

        fun of(source: Uri, destination: Uri) = ImageCrop(source, destination)

    }

    /**
     * Both URIs are always present. The page reads them with !! and fails if either is missing.
     */
    val args = Bundle().apply {
        putParcelable(ImageCrop.INPUT_URI, source)
        putParcelable(ImageCrop.OUTPUT_URI, destination)
    }

    /**
     * The only way to set this is withCallback(). If it is left null, the page still opens but
     * reports no success or failure.
     */
    var callback: PageResultCallback<ImageCropResultModel>? = null
        private set

    fun withAspectRatio(x: Float, y: Float): ImageCrop {
        args.putFloat(ASPECT_RATIO_X, x)
        args.putFloat(ASPECT_RATIO_Y, y)
        return this
    }

    fun withBottomTip(text: String): ImageCrop {
        args.putString(BOTTOM_TIP, text)
        return this
    }

    fun withCompressionQuality(@IntRange(from = 0) quality: Int): ImageCrop {
        args.putInt(COMPRESSION_QUALITY, quality)
        return this
    }

    fun withConfirmText(text: String): ImageCrop {
        args.putString(CONFIRM_TEXT, text)
        return this
    }

    fun withMimeType(mimeType: String): ImageCrop {
        args.putString(MIME_TYPE, mimeType)
        return this
    }

    fun withCallback(callback: PageResultCallback<ImageCropResultModel>): ImageCrop {
        this.callback = callback
        return this
    }

    fun withOverlay(@DrawableRes overlay: Int): ImageCrop {
        args.putInt(OVERLAY, overlay)
        return this
    }

    /**
     * The page reads this value only as a tracking parameter, and it reads 0 when it was never
     * set.
     */
    fun withSource(picType: Int): ImageCrop {
        args.putInt(SOURCE, picType)
        return this
    }

    fun withTopTip(text: String): ImageCrop {
        args.putString(TOP_TIP, text)
        return this
    }

    /**
     * With a null scope nothing happens and the callback is never invoked. putAll copies the
     * current entries, so with* calls made after this do not reach the page.
     */
    fun start(scopeContext: ScopeContext?) {
        if (scopeContext == null) {
            return
        }

        val page = ImageCropPage()
        page.args.putAll(args)
        page.setCallback(callback)
        scopeContext.fragmentManager().pushForResult(page)
    }

}
