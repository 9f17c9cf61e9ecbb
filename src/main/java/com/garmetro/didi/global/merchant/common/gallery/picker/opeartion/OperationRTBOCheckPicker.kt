/*
 * Runs a pick-then-edit sequence for square images and delivers the edited image to the model's
 * uploadCallback. start records the source and opens the camera or the album. A success on either
 * path leads to processPreviewPage, which opens ImageEdit with its toolbar disabled and a save
 * label. The edit result is wrapped in a MerchantPickerResultModel whose upload source is read
 * from trackParams. Album and camera failures are only logged and edit failures are ignored, so in
 * those cases the callback receives nothing.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.opeartion

import android.net.Uri
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker.MerchantPickerModel
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker.MerchantPickerResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEdit
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEditResultModel
import logging.Logger2

/**
 * trackParams is optional, and RTBO_CHECK_UPLOAD_SOURCE is the only key read from it.
 */
class OperationRTBOCheckPicker(private val model: MerchantPickerModel, private val trackParams: Map<String, Any>? = null) {

    private val logger = Logger2.getLogger()

    /**
     * Set by start to whatever value it is given, including values other than 0 and 1.
     */
    private var source: Int? = null

    companion object {

        /**
         * Exposed through maxCount and passed to the album's setMaxSizeMb, so the limit is 10.
         */
        const val MAX_COUNT: Int = 10

        const val ASPECT_RATIO_X = 1F

        const val ASPECT_RATIO_Y = 1F
    }

    val maxCount: Int
        get() = MAX_COUNT


    /**
     * Any source other than 0 or 1 is still stored but opens no page.
     */
    fun start(page: Page, source: Int) {
        logger.info("start:$source")
        this.source = source
        // 0: camera, 1: album
        when (source) {
            0 -> {
                processCameraPage(page)
            }
            1 -> {
                processAlbumPage(page)
            }
        }
    }

    fun processAlbumPage(page: Page) {
        logger.info("processAlbumPage")
        // Each step writes to its own file in model.outputDirPath: this step uses the album_
        // pattern, the camera uses camera_, and the editor uses filter_.
        val outputUri = MerchantPicker.buildOutputUri(model.outputDirPath, "album_%s")
        val albumPicker = AlbumPicker.of(outputUri)
                .setMaxSizeMb(maxCount)
                .setAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
        albumPicker.setResultCallback(object : AlbumPicker.OnAlbumResultCallback {
            override fun onFailure(throwable: Throwable) {
                logger.info("processAlbumPage error")
            }

            // Of the values reported by the album, only the uri and the mime type are forwarded to
            // the editor.
            override fun onSuccess(uri: Uri, imageWidth: Int, imageHeight: Int, viewPortWidth: Int, viewPortHeight: Int, mimeType: String) {
               processPreviewPage(page,uri,mimeType)
            }
        }).launch(page)
    }

    fun processCameraPage(page: Page) {
        logger.info("processCameraPage")
        // The camera is shown in the page's scopeContext, while the album is launched with the
        // page itself.
        val cameraPicker = ImageCamera.of(MerchantPicker.buildOutputUri(model.outputDirPath, "camera_%s"))
                .withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
        cameraPicker.withResultCallback(object : PageResultCallback<ImageCameraResultModel> {
            override fun onFailure(page: BasePage, throwable: Throwable) {
                logger.info("processCameraPage error")
            }

            override fun onSuccess(page: BasePage, result: ImageCameraResultModel) {
                processPreviewPage(page,result.uri,result.mimeType)
            }
        }).show(page.scopeContext)
    }

    private fun processPreviewPage(page: Page, uri: Uri, mimeType: String){
        logger.info("processPreviewPage:$uri  $mimeType")
        // The editor reads the picked image and writes its output to a separate filter_ uri. The
        // picked mime type is passed on through setMimeType.
        ImageEdit.of(uri, MerchantPicker.buildOutputUri(model.outputDirPath, "filter_%s"))
                .setAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
                .setMimeType(mimeType)
                .setToolbarEnabled(false)
                .setConfirmText(page.baseContext.getString(R.string.FoodB_MultiPreaTime_Save_PYzR))
                .setCallback(object : PageResultCallback<ImageEditResultModel> {
                    override fun onFailure(page: BasePage, throwable: Throwable) {

                    }

                    override fun onSuccess(page: BasePage, result: ImageEditResultModel) {
                        // Upload source from the track params, 1 when absent or not an Int
                        val uploadSource = (trackParams?.get("RTBO_CHECK_UPLOAD_SOURCE") as? Int) ?: 1
                        // Here the media source id slot is always null. The fourth argument
                        // carries the upload source, for example 1 when trackParams is null.
                        val merchantPickerResultModel =
                            MerchantPickerResultModel(
                                result.uri,
                                result.mimeType,
                                null,
                                uploadSource
                            )

                        // When the model has no uploadCallback, the edited image is not delivered
                        // anywhere.
                        model.uploadCallback?.onImagePicker(merchantPickerResultModel)
                    }
                }).start(page.scopeContext)

    }
}
