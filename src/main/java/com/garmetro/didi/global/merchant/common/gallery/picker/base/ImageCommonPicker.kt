/*
 * Runs a multi-page image picking flow. The album or camera page comes first, and its result opens
 * the edit page. The edit result then opens the crop page, which ends the flow. Subclasses
 * customize each page through the configure hooks; each process method then wraps whatever
 * callback the hook installed, forwards successes and failures to it, and on success opens the
 * next page. A failure is only forwarded, so later pages never open. Each page writes to its own
 * output URI under model.outputDirPath.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.base

import android.net.Uri
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCrop
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEdit
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEditResultModel
import logging.Logger2

/**
 * The model supplies the output directory path used to build every page's output URI.
 */
public abstract class ImageCommonPicker(public val model: MerchantPicker.MerchantPickerModel) {
    @JvmField
    public val logger: Logger2 = Logger2.getInstance()

    /**
     * Last value passed to start, or null before start is called; nothing in this class reads it
     * back.
     */
    public var source: Int? = null

    /**
     * Opens the first page of the flow: source 0 starts with the camera, source 1 with the album.
     */
    public fun start(page: Page, source: Int) {
        logger.log("start:$source")
        this.source = source
        // Values other than 1 and 0 fall through both branches, so they are stored and logged but
        // no page opens.
        if (source == 1) {
            processAlbumPage(page)
        } else if (source == 0) {
            processCameraPage(page)
        }
    }

    /**
     * Each hook runs right after its page object is built and before the flow reads that page's
     * callback, so a callback set in a hook receives that page's results.
     */
    public abstract fun configureAlbum(album: AlbumPicker)
    public abstract fun configureCamera(camera: ImageCamera)
    public abstract fun configureCrop(crop: ImageCrop)
    public abstract fun configureEdit(edit: ImageEdit)

    public fun processAlbumPage(page: Page) {
        logger.log("processAlbumPage")
        val picker: AlbumPicker =
            AlbumPicker.of(MerchantPicker.buildOutputUri(model.outputDirPath, "album_%s"))
        configureAlbum(picker)
        // Read after configureAlbum so the subclass's callback is the one captured; the wrapper
        // set below replaces it and forwards to it.
        val callback: AlbumPicker.OnAlbumResultCallback? = picker.getResultCallback()
        picker.setResultCallback(object : AlbumPicker.OnAlbumResultCallback {
            override fun onSuccess(
                uri: Uri,
                imageWidth: Int,
                imageHeight: Int,
                viewPortWidth: Int,
                viewPortHeight: Int,
                mimeType: String
            ) {
                if (callback != null) {
                    callback!!.onSuccess(uri, imageWidth, imageHeight, viewPortWidth, viewPortHeight, mimeType)
                }
                // Continues with the picked image: its URI and MIME type become the edit page's
                // input, after the subclass callback has seen the result.
                this@ImageCommonPicker.processEditPage(page, uri, mimeType)
            }

            // Failure is only forwarded; no later page is opened.
            override fun onFailure(throwable: Throwable) {
                if (callback != null) {
                    callback!!.onFailure(throwable)
                }
            }
        }).launch(page)
    }

    public fun processCameraPage(page: Page) {
        val camera: ImageCamera =
            ImageCamera.of(MerchantPicker.buildOutputUri(model.outputDirPath, "camera_%s"))
        configureCamera(camera)
        // Same capture-then-wrap order as the album path, so a callback set in configureCamera
        // still gets every result.
        val callback: PageResultCallback<ImageCameraResultModel>? = camera.resultCallback
        camera.withResultCallback(object : PageResultCallback<ImageCameraResultModel> {
            override fun onSuccess(
                page: BasePage,
                result: ImageCameraResultModel
            ) {
                if (callback != null) {
                    callback!!.onSuccess(page, result)
                }
                // The camera result's uri and mimeType feed the edit page, the same as the album
                // path.
                this@ImageCommonPicker.processEditPage(page, result.uri, result.mimeType)
            }

            override fun onFailure(
                page: BasePage,
                throwable: Throwable
            ) {
                if (callback != null) {
                    callback!!.onFailure(page, throwable)
                }
            }
        }).show(page.getScopeContext())
    }

    /**
     * Last page of the flow: a success is forwarded but opens no further page.
     */
    public fun processCropPage(page: Page, uri: Uri, mimeType: String) {
        logger.log("processCropPage:$uri $mimeType")
        // Reads the image at uri and writes the cropped output to a separate URI built with the
        // crop prefix.
        val crop: ImageCrop = ImageCrop.of(
            uri,
            MerchantPicker.buildOutputUri(model.outputDirPath, "crop_%s")
        )
        configureCrop(crop)
        val callback: PageResultCallback<ImageCropResultModel>? = crop.callback
        crop.withMimeType(mimeType).withCallback(
            object : PageResultCallback<ImageCropResultModel> {
                override fun onSuccess(
                    page: BasePage,
                    result: ImageCropResultModel
                ) {
                    if (callback != null) {
                        callback!!.onSuccess(page, result)
                    }
                }

                override fun onFailure(
                    page: BasePage,
                    throwable: Throwable
                ) {
                    if (callback != null) {
                        callback!!.onFailure(page, throwable)
                    }
                }
            }).start(page.getScopeContext())
    }

    public fun processEditPage(page: Page, uri: Uri, mimeType: String) {
        logger.log("processEditPage:$uri $mimeType")
        val edit: ImageEdit = ImageEdit.of(
            uri,
            MerchantPicker.buildOutputUri(model.outputDirPath, "filter_%s")
        )
        configureEdit(edit)
        val callback: PageResultCallback<ImageEditResultModel>? = edit.getCallback()
        edit.setMimeType(mimeType).setCallback(
            object : PageResultCallback<ImageEditResultModel> {
                override fun onSuccess(
                    page: BasePage,
                    result: ImageEditResultModel
                ) {
                    if (callback != null) {
                        callback!!.onSuccess(page, result)
                    }
                    // Crop receives the edited output rather than the original image, so crop
                    // always runs after edit.
                    this@ImageCommonPicker.processCropPage(page, result.uri, result.mimeType)
                }

                override fun onFailure(
                    page: BasePage,
                    throwable: Throwable
                ) {
                    if (callback != null) {
                        callback!!.onFailure(page, throwable)
                    }
                }
            }).start(page.getScopeContext())
    }
}
