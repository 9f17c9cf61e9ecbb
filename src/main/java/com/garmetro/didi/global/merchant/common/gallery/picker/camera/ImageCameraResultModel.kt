package com.garmetro.didi.global.merchant.common.gallery.picker.camera

import android.net.Uri

/**
 * Result of an image taken with [ImageCamera].
 */
data class ImageCameraResultModel(
    val uri : Uri,

    val imageWidth : Int,

    val imageHeight : Int,

    val viewPortWidth : Int,

    val viewPortHeight : Int,

    val mimeType : String,

    val sourceType : Int?
)
