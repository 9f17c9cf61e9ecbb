/*
 * Reads picker options from a JSON object and starts one of three picker flows, chosen by picType.
 * Every flow reports back through the same ImagePickerCallback. picType 1 prefers MerchantPicker
 * and falls back to ImagePickerHelper.pickFoodImages. picType 2 calls pickCropImage43 with none of
 * the parsed options and without destPath. Any other picType builds a full ImagePickerHelperConfig
 * from the options.
 */
package com.garmetro.didi.global.merchant.common.hybrid

import androidx.core.net.toFile
import com.didi.app.nova.skeleton.Page
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerCallback
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelperConfig
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import org.json.JSONObject

object MerchantWebPickerHelper {

    fun openImagePicker(
        page: Page,
        destPath: String,
        json: JSONObject,
        callback: ImagePickerCallback
    ) {
        // Missing keys take defaults, so an empty object gives type 1, cameraType 1, picType 0,
        // quality 0.8, no crop, and 200 for every size bound.
        val type = json.optInt("type", 1)
        val cameraType = json.optInt("cameraType", 1)
        val picType = json.optInt("picType", 0)
        // The 0.8f default widens to about 0.800000011920929 as a double, then narrows back to
        // exactly 0.8f.
        val quality = json.optDouble("quality", 0.8f.toDouble()).toFloat()
        val needCrop = json.optBoolean("needCrop", false)
        val maxWidth = json.optInt("maxWidth", 200)
        val maxHeight = json.optInt("maxHeight", 200)
        val minWidth = json.optInt("minWidth", 200)
        val minHeight = json.optInt("minHeight", 200)
        when (picType) {
            1 -> {
                // Prefer the merchant picker when it supports this picture type
                if (MerchantPicker.isPicTypeSupported(1)) {
                    MerchantPicker.startPicker(
                        page,
                        1,
                        destPath,
                        object : MerchantPicker.UploadCallback {
                            // Converts the MerchantPicker result into an ImageModel. androidx
                            // toFile throws IllegalArgumentException unless the uri has the file
                            // scheme. Null auxiliaryId and source become 0, and imageType is
                            // always 0.
                            override fun onImagePicker(model: MerchantPicker.MerchantPickerResultModel) {
                                val imageModel = ImageModel()
                                imageModel.setMimeType(model.mimeType)
                                imageModel.setFilePath(model!!.uri.toFile().absolutePath)
                                imageModel.auxiliaryType = model.auxiliaryId ?: 0
                                imageModel.source = model.source ?: 0
                                imageModel.imageType = 0
                                callback.onImagePicked(ImagePickerResultModel.success(imageModel))
                            }
                        }
                    )
                } else {
                    ImagePickerHelper.pickFoodImages(page, destPath, callback)
                }
            }
            2 -> {
                ImagePickerHelper.pickCropImage43(page, callback)
            }
            else -> {
                // maxWidth and maxHeight serve both as crop ratio and max size, e.g. 400 and 300
                // give a 400f:300f ratio and a 400x300 limit. picType here is never 1 or 2.
                ImagePickerHelper.startPicker(
                    page,
                    ImagePickerHelperConfig.of(type)
                        .setCropType(cameraType)
                        .setCropRatio(maxWidth.toFloat(), maxHeight.toFloat())
                        .setCropEnabled(needCrop)
                        .setCompressRatio(quality)
                        .setSourceType(picType)
                        .setMinSize(minWidth, minHeight)
                        .setMaxSize(maxWidth, maxHeight),
                    callback
                )
            }
        }
    }
}
