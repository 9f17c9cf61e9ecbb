/*
 * Bridges Flutter image-picking requests to native pickers opened on the current page of a
 * MainActivity held in the companion. One pickPhoto turns a source type and crop options into a
 * picker config, and the other sends a numeric pic type to a fixed ImagePickerHelper preset or to
 * MerchantPicker. Results from ImagePickerHelper pass through deliverResult, which turns
 * ImagePickerResultModel into MediaFileInfo. init must run before either pickPhoto, because both
 * use mainActivity!! and throw NullPointerException otherwise. The menu methods instead do nothing
 * when no activity is set.
 */
package com.garmetro.didi.global.merchant.flutter.business.image

import androidx.core.net.toFile
import com.didi.soda.router.Router2
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image.ImagePickerService
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image.MediaImagePickerService
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerCallback
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelperConfig
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.main.activity.MainActivity
import foundationmodel.MerchantFoundationNullModel
import media.model.CropOptions
import media.model.MediaFileInfo

class ImagePickerServiceImpl : ImagePickerService, MediaImagePickerService {

    /**
     * The media picker's pick: source 1 opens the camera, 2 the album, any other the choice of
     * both; the crop options set the crop and its ratio.
     */
    override fun pickPhoto(sourceType: Long, configModel: CropOptions?, result: MediaImagePickerService.Result<MediaFileInfo>?) {
        // The Long source type is narrowed to Int before matching.
        val mode = when (sourceType.toInt()) {
            ImagePickerHelperConfig.SOURCE_CAMERA -> ImagePickerHelperConfig.MODE_CAMERA
            ImagePickerHelperConfig.SOURCE_ALBUM -> ImagePickerHelperConfig.MODE_ALBUM
            else -> ImagePickerHelperConfig.MODE_CHOOSE
        }
        // Crop is on only when configModel is non-null and needCrop is true, so a null configModel
        // means no crop.
        val config = ImagePickerHelperConfig.of(mode).setCropEnabled(configModel?.needCrop == true)
        if (configModel?.needCrop == true) {
            // Aspect values become floats, for example 4 and 3 become 4f and 3f.
            config.setCropRatio(configModel.aspectRatioX.toFloat(), configModel.aspectRatioY.toFloat())
        }
        ImagePickerHelper.startPicker(mainActivity!!.currentPage, config) {
            // The media result is wrapped in an ImagePickerService.Result, so deliverResult serves
            // both interfaces.
            deliverResult(ImagePickerService.Result { info -> result?.success(info) }, it)
        }
    }

    override fun pickPhoto(
        picType: Long,
        result: ImagePickerService.Result<MediaFileInfo>?
    ) {
        // Shared by cases 1 to 4, which all report through deliverResult.
        val pickerCallback = ImagePickerCallback {
            deliverResult(result, it)
        }

        // A picType outside 1 to 5 starts no picker, and result is never called.
        when (picType.toInt()) {
            1 -> {
                ImagePickerHelper.pickFoodImages(mainActivity!!.currentPage, null, pickerCallback)
            }
            2 -> {
                ImagePickerHelper.pickCropImage43(mainActivity!!.currentPage, pickerCallback)
            }
            3 -> {
                ImagePickerHelper.pickSquareImage(mainActivity!!.currentPage, pickerCallback)
            }
            4 -> {
                ImagePickerHelper.pickWideImage(mainActivity!!.currentPage, pickerCallback)
            }
            5 -> {
                // Case 5 bypasses deliverResult, so originPath and the sizes stay unset in its
                // MediaFileInfo.
                MerchantPicker.startPicker(mainActivity!!.currentPage, 5, "",
                        object : MerchantPicker.UploadCallback {
                            override fun onImagePicker(pickResult: MerchantPicker.MerchantPickerResultModel) {
                                // Before reporting the pick, the app routes back to
                                // /flutter_container with clear_top launcher mode.
                                Router2.request().path("/flutter_container")
                                        .putString("page_launcher_mode", "clear_top")
                                        .open()
                                val mediaFileInfo = MediaFileInfo()
                                // androidx toFile accepts only file-scheme URIs and throws
                                // IllegalArgumentException for any other scheme.
                                mediaFileInfo.path = pickResult.uri.toFile().absolutePath
                                mediaFileInfo.mimeType = pickResult.mimeType
                                // A missing auxiliaryId becomes -1.
                                mediaFileInfo.auxiliaryType = pickResult.auxiliaryId?.toLong() ?: -1
                                result?.success(mediaFileInfo)
                            }
                        }, null, null)
            }
        }
    }

    override fun pickMenuPhoto(result: ImagePickerService.Result<MerchantFoundationNullModel>?) {
        mainActivity?.run {
            // The result receives an empty model only on the picker's onSuccess; with no activity
            // it is never called.
            MerchantPicker.startPicker(this.currentPage, 1, "/flutter_container", resultCallback = object : MerchantPicker.ResultCallback {
                override fun onSuccess() {
                    result?.success(MerchantFoundationNullModel())
                }
            })
        }
    }

    override fun setSupportUpdateImageFromMenu(isSupportUpdateImageFromMenu: Boolean) {
        mainActivity?.run {
            // Nothing is reported back; the flag is passed into a picker started with mode 2.
            MerchantPicker.startPicker(this.currentPage, 2, "/flutter_container", isSupportUpdateImageFromMenu = isSupportUpdateImageFromMenu)
        }
    }

    /**
     * 通知Flutter层选图结果
     */
    private fun deliverResult(result: ImagePickerService.Result<MediaFileInfo>?, resultModel: ImagePickerResultModel) {
        val mediaFileInfo = MediaFileInfo()
        val imageModel = resultModel.model
        mediaFileInfo.originPath = imageModel?.filePath
        // When the model is null, the sizes fall back to 0 and the paths and mime type stay null.
        mediaFileInfo.originSize = imageModel?.fileSize ?: 0L
        // path is the compressed file, while originPath holds the original.
        mediaFileInfo.path = imageModel?.compressPath
        mediaFileInfo.size = imageModel?.compressFileSize ?: 0L
        mediaFileInfo.mimeType = imageModel?.mimeType
        // A missing auxiliary type becomes -1, matching case 5 above.
        mediaFileInfo.auxiliaryType = imageModel?.auxiliaryType?.toLong() ?: -1
        result?.success(mediaFileInfo)
    }

    companion object {
        /**
         * Static reference shared by all instances; clear sets it to null.
         */
        private var mainActivity: MainActivity? = null

        fun init(activity: MainActivity) {
            ImagePickerServiceImpl.mainActivity = activity
        }

        fun clear() {
            mainActivity = null
        }
    }

}
