/*
 * Builds the argument Bundle for the image edit page and launches that page. A caller gets a
 * builder from of(), which stores the source and destination URIs. The caller then chains the
 * setters to add aspect ratio, MIME type, toolbar flag and confirm text to the same Bundle,
 * attaches a result callback, and finally calls start. start copies the Bundle into a new
 * ImageEditPage, passes the callback through a setter rather than the Bundle, and pushes the page
 * for a result.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.edit

import android.net.Uri
import android.os.Bundle

import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback

/**
 * 图片编辑
 */
class ImageEdit private constructor(source: Uri, destination: Uri) {
    val args = Bundle()
    private var callback: PageResultCallback<ImageEditResultModel>? = null

    /**
     * These are the Bundle keys ImageEditPage reads back under the same names; each one is the
     * package-style prefix plus a suffix.
     */
    companion object {
        const val UCROP_PACKAGE = "com.yalantis.ucrop"
        const val KEY_INPUT_URI = "$UCROP_PACKAGE.InputUri"
        const val KEY_OUTPUT_URI = "$UCROP_PACKAGE.OutputUri"
        const val KEY_ASPECT_RATIO_X = "$UCROP_PACKAGE.AspectRatioX"
        const val KEY_ASPECT_RATIO_Y = "$UCROP_PACKAGE.AspectRatioY"
        const val KEY_MIME_TYPE = "$UCROP_PACKAGE.mimeType"
        const val KEY_ENABLE_TOOLBAR = "$UCROP_PACKAGE.enableToolbar"
        const val KEY_CONFIRM_TEXT = "$UCROP_PACKAGE.ConfirmText"

        fun of(source: Uri, destination: Uri): ImageEdit {
            return ImageEdit(source, destination)
        }
    }

    init {
        args.putParcelable(KEY_INPUT_URI, source)
        args.putParcelable(KEY_OUTPUT_URI, destination)
    }


    /**
     * Both values stay floats; the page joins them into a ratio string, so 4f and 3f become
     * "4.0:3.0".
     */
    fun setAspectRatio(x: Float, y: Float): ImageEdit {
        args.putFloat(KEY_ASPECT_RATIO_X, x)
        args.putFloat(KEY_ASPECT_RATIO_Y, y)
        return this
    }

    fun setMimeType(mimeType: String): ImageEdit {
        args.putString(KEY_MIME_TYPE, mimeType)
        return this
    }

    fun setToolbarEnabled(isEnable: Boolean): ImageEdit {
        args.putBoolean(KEY_ENABLE_TOOLBAR, isEnable)
        return this
    }

    fun setConfirmText(text: String): ImageEdit {
        args.putString(KEY_CONFIRM_TEXT, text)
        return this
    }


    fun getCallback(): PageResultCallback<ImageEditResultModel>? {
        return callback
    }

    fun setCallback(callback: PageResultCallback<ImageEditResultModel>?): ImageEdit {
        this.callback = callback
        return this
    }

    fun start(scopeContext: ScopeContext?) {
        // With no scope context nothing is launched and the callback is never invoked.
        scopeContext ?: return
        val page = ImageEditPage()
        page.args.putAll(this.args)
        page.setCallback(callback)
        scopeContext.getPageNavigator().pushForResult(page)
    }
}
