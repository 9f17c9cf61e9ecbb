/*
 * Holds one image result: its URI, aspect ratio, X and Y offsets, image and viewport sizes as
 * ints, and MIME type.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.crop

import android.net.Uri

data class ImageCropResultModel(
    val uri: Uri,
    val aspectRatio: Float,
    val offsetX: Int,
    val offsetY: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val viewPortWidth: Int,
    val viewPortHeight: Int,
    val mimeType: String
)
