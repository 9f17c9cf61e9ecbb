package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import android.net.Uri

/**
 * @description 图片滤镜结果模型
 *
 */

data class ImageFilterResultModel(
    val uri: Uri,
    val imageWidth: Int,
    val imageHeight: Int,
    val mimeType: String
)
