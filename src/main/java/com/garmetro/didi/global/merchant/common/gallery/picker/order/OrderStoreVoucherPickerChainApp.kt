/*
 * Runs a square store voucher image through a chain of pages: a camera or album pick, a timestamp
 * watermark written to a new file, an edit preview, and finally the model's uploadCallback.
 * pickFromSource chooses the first step, and each success callback starts the next. A failure
 * callback, or a bitmap that cannot be decoded, ends the chain without reaching uploadCallback.
 * Every output file comes from MerchantPicker.buildOutputUri under model.outputDirPath, each step
 * with its own name pattern. The only mutable state is selectedSourceType, written on camera
 * success and read when the preview succeeds.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.order

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.exifinterface.media.ExifInterface
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageViewInflater
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.CameraAuxiliaryModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraPage
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEdit
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEditResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.BaseAudioPlayer
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect.WatermarkFilter
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils
import logging.Logger2
import java.io.InputStream

class OrderStoreVoucherPickerChainApp(
    private val model: MerchantPicker.MerchantPickerModel
) {
    private val logger = Logger2.getInstance()

    companion object {
        // Size bounds: the camera uses both the min and max pairs, while the album uses only the
        // min pair.
        const val minWidth = 450
        const val minHeight = 450
        const val maxWidth = 1124
        const val maxHeight = 1124
        // Square aspect ratio for the camera frame.
        const val ratioX = 1f
        const val ratioY = 1f
        // Margins handed to WatermarkFilter.setPosition for the bottom-right timestamp.
        const val marginX = 0.064f
        const val marginY = 0.064f
    }

    /**
     * Holds the source type from the last successful camera result, or null before one. The album
     * path never writes it, so an album pick reports whatever an earlier camera pick on this
     * instance stored.
     */
    private var selectedSourceType: Int? = null

    /**
     * Reads the EXIF orientation as degrees, for example 90 for an image stored sideways. It
     * returns 0 when the stream cannot be opened, when there is no EXIF orientation, or when
     * reading throws, which is only logged.
     */
    internal fun getImageRotation(context: Context, uri: Uri): Int {
        var rotation = 0
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val exifInterface = ExifInterface(inputStream)
                rotation = exifInterface.rotationDegrees
            }
        } catch (e: Exception) {
            logger.error("getImageRotation error: ${e.message}")
        } finally {
            // Closing in finally releases the stream even when ExifInterface throws.
            inputStream?.close()
        }
        return rotation
    }

    /**
     * Pick from album
     */
    internal fun pickFromAlbum(page: Page) {
        logger.info("processAlbumPage")
        // Output location for the album picker, built under the model's output directory.
        val galleryOutputUri =
            MerchantPicker.buildOutputUri(model.outputDirPath, "album_%s")

        // Album picks are held to a square aspect and a 450x450 minimum; no maximum is set on this
        // path.
        AlbumPicker.of(galleryOutputUri)
            .setAspectRatio(1f, 1f)
            .setMinPixels(minWidth, minHeight)
            .setResultCallback(object : AlbumPicker.OnAlbumResultCallback {
                override fun onFailure(throwable: Throwable) {

                }

                override fun onSuccess(
                    galleryResultUri: Uri,
                    imageW: Int,
                    imageH: Int,
                    viewPortW: Int,
                    viewPortH: Int,
                    mimeType: String
                ) {
                    // The watermark is sized with the viewport dimensions rather than imageW and
                    // imageH. Source type 1 marks the album for the filter.
                    val context = page.baseContext
                    addWatermark(
                        context,
                        galleryResultUri,
                        viewPortW,
                        viewPortH,
                        mimeType,
                        1
                    ) { result ->
                        showPreview(page, result.uri, result.mimeType)
                    }
                }
            })
            .launch(page)
    }

    /**
     * Pick from camera
     */
    internal fun pickFromCamera(page: Page) {
        logger.info("processCameraPage")
        val cameraOutputUri = MerchantPicker.buildOutputUri(model.outputDirPath, "camera_%s")

        // The camera is bounded on both sides by the size constants and framed square.
        ImageCamera.of(cameraOutputUri)
            .withMinSize(minWidth, minHeight)
            .withMaxSize(maxWidth, maxHeight)
            .withAspectRatio(ratioX, ratioY)
            .withAuxiliary(
                CameraAuxiliaryModel(
                    5,
                    R.string.FoodB_PhotoEvidence_mEji_ThKi,
                    R.drawable.merchant_icon_order_voucher_receipt_right,
                    R.drawable.merchant_camera_auxiliary_square
                )
            )
            .withAuxiliary(
                CameraAuxiliaryModel(
                    6,
                    R.string.FoodB_PhotoEvidence_BDoB_dqra,
                    R.drawable.merchant_icon_order_voucher_item_right,
                    R.drawable.merchant_camera_auxiliary_square
                )
            )
            .withAuxiliary(
                CameraAuxiliaryModel(
                    7,
                    R.string.FoodB_PhotoEvidence_KfBA_tjeN,
                    R.drawable.merchant_icon_order_voucher_pack_right,
                    R.drawable.merchant_camera_auxiliary_square
                )
            )
            .withAuxiliary(
                CameraAuxiliaryModel(
                    0,
                    R.string.FoodB_PhotoEvidence_kpJT_kqRR,
                    R.drawable.merchant_icon_order_voucher_other,
                    R.drawable.merchant_camera_auxiliary_square
                )
            )
            .withBottomViewInflater(object : PageViewInflater {
                override fun onInflaterView(
                    page: BasePage,
                    inflater: LayoutInflater,
                    container: ViewGroup
                ): View {
                    // The cast requires the bottom inflater to be called with the camera page; any
                    // other BasePage throws ClassCastException.
                    val cameraPage = page as ImageCameraPage
                    val cameraBottomView = inflater.inflate(
                        R.layout.merchant_layout_camera_menu_bottom,
                        container,
                        false
                    )
                    val tvNotice = cameraBottomView.findViewById<RFTextView>(R.id.merchant_rtv_guide)
                    // Each auxiliary selection replaces the notice text. An id other than 0, 5, 6
                    // or 7 yields null and clears the notice.
                    cameraPage.setListener {
                        val newText = when (it.id) {
                            0 -> {
                                cameraPage.getString(R.string.FoodB_PhotoEvidence_sQdt_pWZU)
                            }
                            5 -> {
                                cameraPage.getString(R.string.FoodB_PhotoEvidence_QdAE_qMHA)
                            }
                            6 -> {
                                cameraPage.getString(R.string.FoodB_PhotoEvidence_QuuO_kTpb)
                            }
                            7 -> {
                                cameraPage.getString(R.string.FoodB_PhotoEvidence_jYaM_XmwP)
                            }
                            else -> null
                        }
                        tvNotice.text = newText
                    }
                    return cameraBottomView
                }
            })
            .withResultCallback(object : PageResultCallback<ImageCameraResultModel> {
                override fun onFailure(page: BasePage, throwable: Throwable) {
                }

                override fun onSuccess(page: BasePage, result: ImageCameraResultModel) {
                    // Stored before watermarking so that showPreview can pass it on when the edit
                    // page reports success.
                    selectedSourceType = result.sourceType
                    val context = page.baseContext
                    val cameraResultUri = result.uri
                    val viewPortW = result.viewPortWidth
                    val viewPortH = result.viewPortHeight
                    val mimeType = result.mimeType
                    // Source type 0 marks the camera for the watermark filter, matching the
                    // album's 1.
                    addWatermark(
                        context,
                        cameraResultUri,
                        viewPortW,
                        viewPortH,
                        mimeType,
                        0
                    ) { cameraResult ->
                        showPreview(page, cameraResult.uri, cameraResult.mimeType)
                    }
                }
            })
            .show(page.scopeContext)
    }

    /**
     * Show preview
     */
    private fun showPreview(page: Page, outputUri: Uri, mimeType: String) {
        logger.info("processPreviewPage:$outputUri  $mimeType")

        // The edit page reads the watermarked file and writes to a separate filter output. Its
        // toolbar is off and it keeps the square aspect.
        ImageEdit.of(
            outputUri,
            MerchantPicker
                .buildOutputUri(model.outputDirPath, "filter_%s")
        )
            .setAspectRatio(1f, 1f)
            .setMimeType(mimeType)
            .setToolbarEnabled(false)
            .setConfirmText(page.baseContext.getString(R.string.FoodB_MultiPreaTime_Save_PYzR))
            .setCallback(object : PageResultCallback<ImageEditResultModel> {
                override fun onFailure(page: BasePage, throwable: Throwable) {

                }

                override fun onSuccess(page: BasePage, result: ImageEditResultModel) {
                    // With no upload callback set, the edited result is not reported anywhere.
                    val callback = model.uploadCallback ?: return

                    // The third argument is the stored camera source type, which is null for a
                    // pick that never went through the camera, and the fourth is null.
                    callback.onImagePicker(
                        MerchantPicker.MerchantPickerResultModel(
                            result.uri,
                            result.mimeType, selectedSourceType, null
                        )
                    )
                }
            })
            .start(page.scopeContext)
    }

    /**
     * Decodes the picked image, stamps the current date and time in the bottom-right corner, and
     * writes the result to a new watermark file. It then calls back with an ImageCameraResultModel
     * that keeps the original viewport size and mime type.
     */
    private fun addWatermark(
        context: Context,
        uri: Uri, viewPortW: Int, viewPortH: Int,
        mimeType: String,
        imageSourceType: Int,
        callback: (ImageCameraResultModel) -> Unit
    ) {
        logger.info("processWatermark:$uri  $mimeType")

        // If the Uri cannot be decoded, the method returns without running the callback, so the
        // chain stops here.
        val bitmap = ImageUtils.uriToBitmap(context, uri) ?: return
        // The EXIF rotation goes to the filter as a float, for example 90f for a sideways photo,
        // and 0f when none could be read.
        val angle = getImageRotation(context, uri)
        val watermarkFilter = WatermarkFilter(context, imageSourceType, angle.toFloat())
        // The stamp text is the current time in seconds, formatted by LocalizationUtils as a full
        // date and time.
        val watermark = LocalizationUtils.DateUtils.getFullDateTime(LocalizationUtils.DateUtils.getCurrentTimestampSeconds())
        watermarkFilter.setText(watermark)
        watermarkFilter.setTextColor(context.resources.getColor(com.didi.rfusion.R.color.rf_color_v2_grey3_3_a60))
        watermarkFilter.setTextSize(context.resources.getDimension(com.didi.rfusion.R.dimen.f_10))
        // The filter gets the viewport size as its source size, while transform below works on the
        // decoded bitmap's own width and height.
        watermarkFilter.setSourceSize(viewPortW, viewPortH)
        watermarkFilter.setPosition(
            WatermarkFilter.Location.BOTTOM_RIGHT,
            marginX, marginY
        )
        val targetBitmap = watermarkFilter.transform(bitmap, bitmap.width, bitmap.height)
        val galleryOutputUri = MerchantPicker.buildOutputUri(model.outputDirPath, "watermark_%s")
        // The compress format follows the mime type and falls back to JPEG when getCompressFormat
        // gives null. The object named BaseAudioPlayer here only receives the write result.
        ImageUtils.writeBitmapToUri(
            context,
            targetBitmap,
            galleryOutputUri,
            ImageUtils.getCompressFormat(mimeType) ?: Bitmap.CompressFormat.JPEG,
            object : BaseAudioPlayer {
                override fun onFailure(throwable: Throwable) {

                }

                override fun onSuccess(galleryResultUri: Uri, imageW: Int, imageH: Int) {
                    // Only the written Uri and its width and height come from the write. The
                    // viewport size and mime type are passed through unchanged, and the last field
                    // is null.
                    callback(
                        ImageCameraResultModel(
                            galleryResultUri,
                            imageW, imageH, viewPortW, viewPortH, mimeType, null
                        )
                    )
                }
            }
        )
    }

    // 0: camera, 1: album
    fun pickFromSource(page: Page, source: Int) {
        // Any source other than 0 or 1 does nothing.
        when (source) {
            0 -> pickFromCamera(page)
            1 -> pickFromAlbum(page)
        }
    }
}
