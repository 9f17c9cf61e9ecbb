/*
 * Builds the argument Bundle for an image crop page and opens that page for a result. Callers get
 * an instance through of(), then chain setters that write into the shared args Bundle or store the
 * callback. launch comes last: it copies the collected args into a fresh ImageFilterPage, attaches
 * the callback and pushes the page through the scope's navigator. Setters called after launch do
 * not reach a page that has already been pushed.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import android.net.Uri
import android.os.Bundle

import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback

/**
 * 组装图片剪切参数并打开 [ImageFilterPage]
 */
class ImageFilter(source: Uri, destination: Uri) {

    companion object {
        const val UCROP_PACKAGE = "com.yalantis.ucrop"

        // 输入路径 value: Uri
        const val EXTRA_INPUT_URI = "$UCROP_PACKAGE.InputUri"

        // 输出路径 value: Uri
        const val EXTRA_OUTPUT_URI = "$UCROP_PACKAGE.OutputUri"

        // 画幅宽度 value: Float
        const val EXTRA_ASPECT_RATIO_X = "$UCROP_PACKAGE.AspectRatioX"

        // 画幅高度 value: Float
        const val EXTRA_ASPECT_RATIO_Y = "$UCROP_PACKAGE.AspectRatioY"

        // 图片类型 value: String
        const val EXTRA_MIME_TYPE = "$UCROP_PACKAGE.mimeType"

        fun of(source: Uri, destination: Uri): ImageFilter = ImageFilter(source, destination)
    }

    /**
     * Input and output Uris are written at construction, so every launched page gets both, and the
     * setters only add or overwrite other keys.
     */
    private val args = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    private var callback: PageResultCallback<ImageFilterResultModel>? = null

    fun setAspectRatio(x: Float, y: Float): ImageFilter {
        args.putFloat(EXTRA_ASPECT_RATIO_X, x)
        args.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        return this
    }

    fun setMimeType(mimeType: String): ImageFilter {
        args.putString(EXTRA_MIME_TYPE, mimeType)
        return this
    }

    fun setCallback(callback: PageResultCallback<ImageFilterResultModel>): ImageFilter {
        this.callback = callback
        return this
    }

    fun launch(scopeContext: ScopeContext?) {
        // With a null scope nothing is pushed, so the callback is never invoked.
        scopeContext ?: return
        val page = ImageFilterPage()
        // putAll copies the current entries into the page's own args, so the page sees a snapshot
        // of the builder as it is at launch time.
        page.args.putAll(args)
        // The callback stays null if setCallback was never called.
        page.setResultCallback(callback)
        scopeContext.navigator.pushForResult(page)
    }
}
