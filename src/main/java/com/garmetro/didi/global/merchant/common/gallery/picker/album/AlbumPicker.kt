/*
 * A fluent picker, created through `of(destination)` and configured with chained setters, that
 * lets the user choose an album image, checks it against optional pixel and size limits, then
 * crops it into the destination Uri. `launch` first stores a callback in the companion field and
 * then starts AlbumPickerActivity, which passes the album result back through that field. Because
 * the field is process-wide, only one pick can be pending at a time, and registering must come
 * before the activity starts. Rejections are shown as a toast, logged and passed to the result
 * callback. Crop results reach the `OnAlbumResultCallback` set by the caller.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.album

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel
import com.garmetro.didi.global.merchant.common.gallery.picker.PickerMessages
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCrop
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropResultModel
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger

/**
 * 选择照片,裁剪后输出图片；
 * 可指定裁剪比例
 */
class AlbumPicker private constructor(
    private val destination: Uri
) {
    /**
     * The pixel check runs only when both minimum width and minimum height are set.
     */
    private var minWidth: Int? = null
    private var minHeight: Int? = null
    private var aspectRatioX: Float? = null
    private var aspectRatioY: Float? = null
    /**
     * When null, the file-size check is skipped and the requirements text leaves out the size.
     */
    private var maxSizeBytes: Long? = null
    private var resultCallback: OnAlbumResultCallback? = null

    private val logger = ImageLogger.forTag("AlbumPicker")

    fun setAspectRatio(x: Float, y: Float): AlbumPicker {
        aspectRatioX = x
        aspectRatioY = y
        return this
    }

    /**
     * 图片要求提示文字:
     * 格式、像素限制、大小限制
     */
    private fun buildRequirementsText(context: Context): String {
        val format = context.getString(R.string.merchant_image_format)
        val pixel = context.getString(R.string.merchant_image_pixel, minWidth.toString(), minHeight.toString())
        return if (maxSizeBytes == null) {
            context.getString(R.string.FoodB_Appeal_Zwma_eCsh, format, pixel)
        } else {
            // Integer division gives whole megabytes rounded down, e.g. 5,242,880 bytes becomes
            // "5".
            val size = maxSizeBytes!!.div(MB_IN_BYTES).toString()
            context.getString(R.string.FoodB_Avatar_ZvRo_RKOh, pixel, format, size)
        }
    }

    fun getResultCallback(): OnAlbumResultCallback? = resultCallback

    fun setMaxSizeMb(sizeMB: Int): AlbumPicker {
        // Converts whole megabytes to bytes, e.g. 2 becomes 2,097,152.
        maxSizeBytes = (sizeMB * MB_IN_BYTES).toLong()
        return this
    }

    fun setMinPixels(width: Int, height: Int): AlbumPicker {
        minWidth = width
        minHeight = height
        return this
    }

    /**
     * 相册页面处理
     */
    interface OnAlbumActivityResultCallback {

        fun onSuccess(model: ImageModel)

        fun onFailure(code: Int, message: String)
    }

    /**
     * 内部封装
     * 相册选图-> 裁剪 -> 输出
     */
    interface OnAlbumResultCallback {

        fun onSuccess(
            uri: Uri,
            imageWidth: Int,
            imageHeight: Int,
            viewPortWidth: Int,
            viewPortHeight: Int,
            mimeType: String
        )

        fun onFailure(throwable: Throwable)
    }

    fun setResultCallback(callback: OnAlbumResultCallback): AlbumPicker {
        this.resultCallback = callback
        return this
    }

    /**
     * 打开相册页面
     */
    fun launch(page: Page) {

        // Must run before the activity starts because the activity reads the companion field; it
        // replaces any callback still pending from an earlier launch.
        registerActivityCallback(page)

        page.baseContext.startActivity(Intent(page.baseContext, AlbumPickerActivity::class.java))
    }

    /**
     * Shows the message, logs the code with the exception text, then passes the exception to the
     * caller's callback if one is set.
     */
    private fun reportFailure(code: Int, errorMessage: String, exception: Exception) {
        ToastHelper.show(errorMessage)
        logger.track(code, exception.toString())
        resultCallback?.onFailure(exception)
    }

    /**
     * 启动裁剪
     */
    private fun startCrop(page: Page, srcUri: Uri, mimeType: String) {
        // The cropped image is written to `destination` at quality 100, keeping the source MIME
        // type.
        ImageCrop.of(srcUri, destination)
            .withMimeType(mimeType)
            .withCompressionQuality(100)
            .withConfirmText(page.baseContext.resources.getString(R.string.FoodD_Part2_Next_step_KgSc))
            .withCallback(object : PageResultCallback<ImageCropResultModel> {
                // Both crop outcomes finish the crop page before notifying the caller.
                override fun onSuccess(page: BasePage, result: ImageCropResultModel) {
                    page.finish()
                    resultCallback?.onSuccess(
                        uri = result.uri,
                        imageWidth = result.imageWidth,
                        imageHeight = result.imageHeight,
                        viewPortWidth = result.viewPortWidth,
                        viewPortHeight = result.viewPortHeight,
                        mimeType = result.mimeType
                    )

                }

                override fun onFailure(page: BasePage, throwable: Throwable) {
                    page.finish()
                    resultCallback?.onFailure(throwable)
                }
            })
            .also {
                // The ratio is applied only when both parts are set; otherwise no ratio is passed
                // to the crop.
                if (aspectRatioX != null && aspectRatioY != null) {
                    it.withAspectRatio(aspectRatioX!!, aspectRatioY!!)
                }
            }.start(page.scopeContext)
    }

    /**
     * 相册页面回调处理
     */
    fun registerActivityCallback(page: Page) {
        // Each branch clears the companion field so that a later album result cannot reach this
        // picker again.
        onActivityResultCallback = object : OnAlbumActivityResultCallback {

            override fun onFailure(code: Int, message: String) {
                onActivityResultCallback = null
                // Code 102 from the album shows the image requirements as a toast; other codes are
                // only logged. On this path the result callback is not called.
                if (code == 102) {
                    ToastHelper.show(buildRequirementsText(page.baseContext))
                }
                logger.track(code, message)
            }

            override fun onSuccess(model: ImageModel) {
                // Built once so the same requirements text serves as the toast for either
                // rejection below.
                val requirements = buildRequirementsText(page.baseContext)
                if (minWidth != null && minHeight != null) {
                    // Fails if either side is too small, e.g. a minimum of 800×600 rejects a
                    // 1000×500 image because 500 < 600.
                    if (model.width < minWidth!! || model.height < minHeight!!) {
                        reportFailure(
                            PickerMessages.ERROR_PIXEL_TOO_SMALL, requirements,
                            Exception(
                                "bitmap pixel ${model.width} * ${model.height} " +
                                    "lower then min pixel ${minWidth!!} * ${minHeight!!}"
                            )
                        )
                        onActivityResultCallback = null
                        return
                    }
                }

                // The comparison is strict, so a file exactly at the limit passes.
                if (maxSizeBytes != null && model.fileSize > maxSizeBytes!!) {
                    reportFailure(
                        PickerMessages.ERROR_FILE_TOO_LARGE, requirements,
                        Exception(
                            String.format(
                                page.baseContext?.getString(R.string.FoodB_RTBO_mXyg_bGXM) ?: "",
                                maxSizeBytes!!.toString()
                            )
                        )
                    )
                    onActivityResultCallback = null
                    return
                }

                startCrop(
                    page,
                    Uri.Builder().scheme("file").appendPath(model.filePath).build(),
                    model.getMimeType()
                )
                // On this path, cleared after the crop has been started.
                onActivityResultCallback = null
            }
        }
    }

    companion object {
        /**
         * 1,048,576 bytes.
         */
        const val MB_IN_BYTES = 1024 * 1024

        fun of(destination: Uri) = AlbumPicker(destination)

        /**
         * Shared by every picker instance and set by `registerActivityCallback`, so it holds at
         * most one pending pick.
         */
        internal var onActivityResultCallback: OnAlbumActivityResultCallback? = null

    }
}
